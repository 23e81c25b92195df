// Stand-in for the Google Mobile Ads SDK (not served by any registry):
// an interstitial that never loads (no network, no threads) and never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad ever loads and no listener method is called. */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
