// Stand-in for the Facebook Audience Network SDK (not served by any registry):
// callbacks of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);
}
