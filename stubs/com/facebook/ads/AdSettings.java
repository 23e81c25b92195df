// Stand-in for the Facebook Audience Network SDK (not served by any registry):
// global ad settings; test devices are only remembered.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class AdSettings {

    private static final List<String> testDevices = new ArrayList<String>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
