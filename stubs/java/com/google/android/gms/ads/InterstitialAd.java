// Plain stand-in for the ads library's InterstitialAd: keeps its settings, never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    /** isLoaded: no ad ever loads. */
    public boolean a() {
        return false;
    }

    /** show */
    public void b() {
    }
}
