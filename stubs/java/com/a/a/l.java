// Stand-in for Volley's RequestQueue under its obfuscated name: hands on to com.android.volley.RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class l {

    private final RequestQueue queue;

    public l(RequestQueue queue) {
        this.queue = queue;
    }

    /** add */
    public <T> void a(k<T> request) {
        queue.add(request);
    }
}
