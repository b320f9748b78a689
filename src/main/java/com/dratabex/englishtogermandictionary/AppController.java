package com.dratabex.englishtogermandictionary;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

public class AppController extends Application {

    public static final String TAG = com.dratabex.englishtogermandictionary.AppController.class.getSimpleName();
    private static com.dratabex.englishtogermandictionary.AppController instance;
    private com.a.a.l requestQueue;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static synchronized com.dratabex.englishtogermandictionary.AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(com.a.a.k<T> req) {
        req.a((Object) TAG);
        getRequestQueue().a(req);
    }

    /**
     * Creates the queue on the first call from the application context and reuses it for every
     * later request.
     */
    public com.a.a.l getRequestQueue() {

        if (requestQueue == null) {

            requestQueue = com.a.a.a.j.a(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a.a.a.a.c.a(this, new Crashlytics());
        instance = this;

    }
}
