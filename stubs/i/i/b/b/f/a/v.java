/*
 * Stand-in for the ads SDK's flag registry (shrunk name). With no server to fetch overrides from,
 * every flag reads as its default.
 */
package i.i.b.b.f.a;

import android.content.Context;

public class v {

    /** Whether the SDK initialisation functionality is enabled. */
    public static final i_2<Boolean> r2 = new i_2<>("gads:init:enabled", true);

    /** Loads the flag overrides; there are none to load. */
    public static void a(Context context) {
    }

    /** Returns the flag's current value. */
    public <T> T a(i_2<T> flag) {
        return flag.b;
    }
}
