// Plain stand-in for the ads library's AdListener under its obfuscated name: never called, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdLoaded */
    public void b() {
    }

    /** onAdOpened */
    public void c() {
    }

    /** onAdLeftApplication */
    public void d() {
    }
}
