// Plain stand-in for the ads library's AdListener: never called, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdClosed */
    public void a() {
    }

    public void onAdClosed() {
    }
}
