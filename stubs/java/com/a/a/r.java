// Stand-in for Volley's VolleyError under its obfuscated name: carries a com.android.volley.VolleyError's message, cause and response.
package com.a.a;

import com.android.volley.VolleyError;

public class r extends Exception {

    /** networkResponse, null when Volley had none */
    public final i a;

    public r(VolleyError error) {
        super(error.getMessage(), error.getCause());
        this.a = error.networkResponse == null ? null : new i(error.networkResponse);
    }
}
