/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever
 * available, nothing is shown, and the app's code runs. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports at once that no ad is available.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /**
     * No ad is ever loaded, so nothing is shown.
     */
    public boolean show() {
        return false;
    }

    /**
     * Nothing is held, since no ad is ever loaded.
     */
    public void destroy() {
    }
}
