/*
 * Stand-in for the ads SDK's full-screen interstitial ad. With no ad server nothing ever loads, so
 * show() only logs that there is no ad, and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    /** The ad unit id given by setAdUnitId(). */
    private String adUnitId;

    /**
     * The context is ignored.
     */
    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit to load from. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad; nothing answers, so nothing happens. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener for load events; no load ever completes, so it is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** Shows the ad if one is loaded; none ever is. */
    public void show() {
        // Only logs; the SDK's show() displays a loaded ad full-screen.
        Log.i("Ads", "Interstitial for " + adUnitId + " not shown: no ad loaded");
    }
}
