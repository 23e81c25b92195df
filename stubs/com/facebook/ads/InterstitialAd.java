// Stand-in for the Facebook Audience Network SDK (not served by any registry):
// an interstitial that never loads (no network, no threads) and never shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Does nothing: no ad ever loads and no listener method is called. */
    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
