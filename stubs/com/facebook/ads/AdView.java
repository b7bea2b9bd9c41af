/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever
 * available, nothing is shown, and the app's code runs. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty view: with no ad to show, it takes no room.
 */
public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdListener(AdListener adListener) {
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
     * Nothing is held, since no ad is ever loaded.
     */
    public void destroy() {
    }
}
