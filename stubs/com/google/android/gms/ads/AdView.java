/*
 * Stand-in for the ads SDK's banner view. With no ad server no banner ever loads, so the view
 * stays empty and its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * loadAd and setAdListener do nothing here, unlike in the SDK's view.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; nothing answers, so nothing happens. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener for load events; no load ever completes, so it is never called. */
    public void setAdListener(AdListener listener) {
    }
}
