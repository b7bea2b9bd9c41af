/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever
 * available, nothing is shown, and the app's code runs. Only the members the app calls.
 */
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
