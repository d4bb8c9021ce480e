// Stand-in for AdMob's interstitial (com.google.android.gms.ads.InterstitialAd): nothing loads, so none is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Always false: nothing loads. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
