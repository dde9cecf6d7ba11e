// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the package registry does not serve.
// Only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads: isLoaded() is always false, so callers navigate at once and show() is never reached. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
