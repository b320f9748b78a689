/*
 * Application subclass that stores itself as a process-wide singleton in onCreate and owns one
 * Volley request queue, which it creates lazily on first use. Every request added through it is
 * tagged with this class's simple name, so requests can later be found by that tag. Crashlytics
 * crash reporting is also started at launch.
 */
package com.dratabex.englishtogermandictionary;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;

    /**
     * Returns null until onCreate has run, because instance is assigned only there.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {

        // The queue is built from the application context, so it does not hold a reference to any
        // activity.
        if (requestQueue == null) {

            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;

    }
}
