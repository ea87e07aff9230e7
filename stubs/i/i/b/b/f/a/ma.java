/*
 * Stand-in for the ads SDK's app-id registrar (shrunk name). There is no ad server to register the
 * app id with, so b() does nothing.
 */
package i.i.b.b.f.a;

import android.content.Context;

public class ma {

    /** The shared instance, created by the caller. */
    public static ma b;

    /** Registers the app id. */
    public void b(Context context, String appId) {
    }
}
