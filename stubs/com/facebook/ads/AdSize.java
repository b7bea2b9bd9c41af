/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever
 * available, nothing is shown, and the app's code runs. Only the members the app calls.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
