/*
 * Stand-in for the ads SDK's ad listener. No ad ever loads here, so onAdLoaded() is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad finished loading. */
    public void onAdLoaded() {
    }
}
