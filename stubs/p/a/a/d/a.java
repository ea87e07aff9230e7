/*
 * Stand-in for the preferences library's base preferences type (shrunk name): holds the key/value
 * store.
 */
package p.a.a.d;

import android.content.SharedPreferences;

public abstract class a {

    /** The key/value store. */
    public final Store b;

    protected a(Store store) {
        this.b = store;
    }

    /** A key/value store over a SharedPreferences file. */
    public static class Store {

        private final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Returns the item stored under the key, or null when there is none. */
        public e_2 a(String key) {
            Object value = prefs.getAll().get(key);
            return value == null ? null : new e_2(String.valueOf(value));
        }
    }
}
