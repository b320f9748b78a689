// Stand-in for Volley's Response under its obfuscated name: holds a com.android.volley.Response.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public class m<T> {

    /** Listener: onResponse */
    public interface b<T> {
        void a(T response);
    }

    /** ErrorListener: onErrorResponse */
    public interface a_2 {
        void a(r error);
    }

    public final Response<T> response;

    private m(Response<T> response) {
        this.response = response;
    }

    /** success */
    public static <T> m<T> a(T result, Cache.Entry cacheEntry) {
        return new m<T>(Response.success(result, cacheEntry));
    }
}
