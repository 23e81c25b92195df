/*
 * Static holders for the Google Mobile Ads and Facebook Audience Network interstitial ad objects,
 * reachable from anywhere in the app.
 */
package com.dalladex.photoframetexteditor;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplicationClass {

    public static InterstitialAd launchAdmobFullScreenAd;

    public static com.facebook.ads.InterstitialAd interstitialAd_facebook;

    public static InterstitialAd interstitialAd_admob;
}
