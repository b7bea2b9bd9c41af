/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever
 * available, nothing is shown, and the app's code runs. Only the members the app calls.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
