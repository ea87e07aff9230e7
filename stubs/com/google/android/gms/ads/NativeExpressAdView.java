/*
 * Stand-in for the ads SDK's native express ad view. With no ad server nothing ever loads, so the
 * view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request; nothing answers, so nothing happens. */
    public void a(i.i.b.b.a.d request) {
    }
}
