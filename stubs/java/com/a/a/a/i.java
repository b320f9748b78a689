// Stand-in for Volley's StringRequest under its obfuscated name: a com.android.volley.Request for a String body.
package com.a.a.a;

import com.a.a.k;
import com.a.a.m;
import com.a.a.r;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class i extends k<String> {

    private final m.b<String> listener;

    public i(int method, String url, m.b<String> listener, final m.a_2 errorListener) {
        super(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new r(error));
            }
        });
        this.listener = listener;
    }

    /** parseNetworkResponse: the body in the charset the headers give. */
    protected m<String> a(com.a.a.i response) {
        String parsed;
        try {
            parsed = new String(response.b, HttpHeaderParser.parseCharset(response.response.headers));
        } catch (UnsupportedEncodingException ex) {
            parsed = new String(response.b);
        }
        return m.a(parsed, e.a(response));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return a(new com.a.a.i(response)).response;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
