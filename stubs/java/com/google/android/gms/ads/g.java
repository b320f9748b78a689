// Plain stand-in for the ads library's InterstitialAd under its obfuscated name: never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(a_2 adListener) {
    }

    /** loadAd */
    public void a(c_2 request) {
    }
}
