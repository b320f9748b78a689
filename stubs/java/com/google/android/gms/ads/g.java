// Plain stand-in for the ads library's InterstitialAd under its obfuscated name: keeps its settings, never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    private String adUnitId;
    private a_2 adListener;

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(a_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd */
    public void a(c_2 request) {
    }
}
