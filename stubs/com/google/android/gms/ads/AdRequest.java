// Stand-in for the Google Mobile Ads SDK (not served by any registry):
// an ad request; the stand-in InterstitialAd never loads one.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
