/*
 * Stand-in for the billing library's local purchase cache. j() reloads it from the
 * SharedPreferences file "billing_purchases" (private mode): every entry marks one product as
 * owned, its key being the product id and its value a String purchase token. Nothing in the app
 * writes that file, so by default no product is owned; only a test writing it can mark one owned.
 */
package i.c.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class b {

    /** Name of the SharedPreferences file read by j(). */
    private static final String PREFS_FILE = "billing_purchases";

    /** Owned products' purchase details, keyed by product id. */
    public final Map<String, g_2> b = new HashMap<>();

    /** The file the cache is read from. */
    private final SharedPreferences prefs;

    public b(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /** Reloads the owned products from the file. */
    public void j() {
        b.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            b.put(entry.getKey(), new g_2(entry.getKey(), String.valueOf(entry.getValue())));
        }
    }
}
