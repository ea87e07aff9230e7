/*
 * Drives the end of a junk scan screen from an animator. On start, the scan text shows the cleared
 * size from the bundle's "junk" string in white. On end, a stored flag is read and logged, any
 * running ripple is stopped, and the scan activity finishes one second later. Cancel and repeat
 * events do nothing.
 */
package app.junk.ui;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.norlezo.cleaner.JunkScan;
import com.skyfishjy.library.RippleBackground;

import p.a.a.d.a;
import p.a.a.d.b;
import p.a.a.d.e_2;

public class JunkScanAnimatorListener implements Animator.AnimatorListener {

    public final JunkScan scan;
    public final Bundle bundle;
    public final RippleBackground ripple;

    public JunkScanAnimatorListener(JunkScan scan, Bundle bundle, RippleBackground ripple) {
        this.scan = scan;
        this.bundle = bundle;
        this.ripple = ripple;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A missing "junk" entry makes getString return null, so the text reads "Cleared null MB".
        scan.scanningText.setText("Cleared " + bundle.getString("junk") + " MB");
        scan.scanningText.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        a preferences = new p.a.a.a(scan);
        // Stored "admob" flag, false when the key is missing
        boolean admob = false;
        try {
            e_2 item = (e_2) preferences.b.a("admob");
            if (item == null) {
                throw new b("Value for Key <%s> not found", "admob");
            }
            admob = Boolean.parseBoolean(item.f);
        } catch (b e) {
        }
        Log.d("JunkScan", "onAnimationEnd: preferences.getBoolean(\"admob\",false)" + admob);
        // Stopping is requested only while the ripple is still running.
        if (ripple.isRippleAnimationRunning()) {
            ripple.stopRippleAnimation();
        }
        // The Handler binds to the calling thread's looper, so finish runs on that thread about
        // 1000 ms after the animation ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scan.finish();
            }
        }, 1000L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
