/*
 * Stand-in for the preferences library's SharedPreferences-backed preferences (shrunk name): the
 * store reads the SharedPreferences file "preferences".
 */
package p.a.a;

import android.content.Context;

public class a extends p.a.a.d.a {

    /** Name of the SharedPreferences file. */
    private static final String PREFS_FILE = "preferences";

    public a(Context context) {
        super(new Store(context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)));
    }
}
