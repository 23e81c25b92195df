// Stand-in for the Facebook Audience Network SDK (not served by any registry):
// the error handed to InterstitialAdListener.onError.
package com.facebook.ads;

public class AdError {
}
