/*
 * Stand-in for the ads SDK's interstitial ad (shrunk name). With no ad server nothing ever loads:
 * each a() only posts one report to the main looper, which calls the listener's e() with nothing
 * loaded (the manager a keeps no remote ad).
 */
package i.i.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import i.i.b.b.f.a.mj2;

public class i_2 {

    /** The ad manager; its remote ad stays null. */
    public final mj2 a = new mj2();

    /** The listener given by b(). */
    private b listener;

    public i_2(Context context) {
    }

    /** Sets the ad unit to load from; with no ad server it is not used. */
    public void c(String adUnitId) {
    }

    /** Loads an ad; reports back once, on the main looper, with nothing loaded. */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }

    /** Sets the listener. */
    public void b(b listener) {
        this.listener = listener;
    }
}
