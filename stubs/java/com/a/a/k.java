// Stand-in for Volley's Request under its obfuscated name: a com.android.volley.Request.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class k<T> extends Request<T> {

    public k(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    /** setTag */
    public void a(Object tag) {
        setTag(tag);
    }
}
