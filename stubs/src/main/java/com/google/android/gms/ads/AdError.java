// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the package registry does not serve.
// Only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
