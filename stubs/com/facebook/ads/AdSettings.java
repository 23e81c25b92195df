// Stand-in for the Facebook Audience Network SDK (not served by any registry):
// global ad settings; the stand-in never loads an ad, so test devices change nothing.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
