/*
 * Creating the loader starts one ad request. The ad object is published at once and again once it
 * has loaded, so readers of the shared field may find an ad that is still loading.
 */
package com.dalladex.photoframetexteditor;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an AdMob interstitial and publishes it in MyApplicationClass.interstitialAd_admob, as
 * EditorActivity.loadAdmobFullScreenAd does.
 */
public class FullScreenAdLoader {
    private final InterstitialAd interstitialAd;

    public FullScreenAdLoader(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        // This is set after loadAd is called; onAdLoaded stores the same instance again.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MyApplicationClass.interstitialAd_admob = interstitialAd;
            }
        });
        MyApplicationClass.interstitialAd_admob = interstitialAd;
    }
}
