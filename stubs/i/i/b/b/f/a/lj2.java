/*
 * Stand-in for the ads SDK's settings manager (shrunk name): the one shared instance holds the
 * setup lock, the setup-done flag, the remote service and the request configuration.
 */
package i.i.b.b.f.a;

import android.content.Context;

import i.i.b.b.a.m_2;

public class lj2 {

    /** The version reported by a(). */
    private static final String VERSION = "0.0.0";

    private static lj2 instance;

    /** Lock guarding the one-time setup. */
    public final Object a = new Object();

    /** The remote ads service, set by b(Context). */
    public gi2 b;

    /** Whether setup has run. */
    public boolean c;

    /** The request configuration. */
    public final m_2 e = new m_2();

    /** Fallback initialisation status, set when the normal initialisation is unavailable. */
    public oj2 f_4;

    /** Returns the shared instance. */
    public static synchronized lj2 c() {
        if (instance == null) {
            instance = new lj2();
        }
        return instance;
    }

    /** Connects the remote ads service. */
    public void b(Context context) {
        // The context is not used here, and the service is built locally rather than connected to
        // the SDK's remote service as the real SDK does.
        b = new gi2();
    }

    /** Returns the ads SDK version string. */
    public String a() {
        // This stub always returns the same fixed string, whereas the real SDK reports its own
        // version.
        return VERSION;
    }
}
