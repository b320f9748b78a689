// Stand-in for Volley's HttpHeaderParser under its obfuscated name: hands on to com.android.volley.toolbox.HttpHeaderParser.
package com.a.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public class e {

    /** parseCacheHeaders */
    public static Cache.Entry a(com.a.a.i response) {
        return HttpHeaderParser.parseCacheHeaders(response.response);
    }
}
