// Stand-in for the Google Mobile Ads SDK (not served by any registry):
// ad event callbacks, all empty; the stand-in InterstitialAd never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
