// Stand-in for Volley's NetworkResponse under its obfuscated name: wraps a com.android.volley.NetworkResponse.
package com.a.a;

import com.android.volley.NetworkResponse;

public class i {

    /** statusCode */
    public final int a;
    /** data */
    public final byte[] b;
    public final NetworkResponse response;

    public i(NetworkResponse response) {
        this.response = response;
        this.a = response.statusCode;
        this.b = response.data;
    }
}
