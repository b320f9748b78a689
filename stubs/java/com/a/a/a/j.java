// Stand-in for Volley's Volley helper under its obfuscated name: hands on to com.android.volley.toolbox.Volley.
package com.a.a.a;

import android.content.Context;

import com.a.a.l;
import com.android.volley.toolbox.Volley;

public class j {

    /** newRequestQueue */
    public static l a(Context context) {
        return new l(Volley.newRequestQueue(context));
    }
}
