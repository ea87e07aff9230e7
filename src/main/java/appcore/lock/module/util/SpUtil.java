/*
 * Holds one SharedPreferences file named "app_lock" behind a lazily created singleton. init must
 * run before any other use, because preferences stays null until then. The locked apps are kept as
 * a string set of package names.
 */
package appcore.lock.module.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app lock's preferences ("app_lock_state", "is_lock", the password and the locked apps), set
 * up when the app starts.
 */
public class SpUtil {
    public static SpUtil instance;

    public SharedPreferences preferences;

    public static SpUtil getInstance() {
        if (instance == null) instance = new SpUtil();
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public Set<String> getLockedPackages() {
        // Returns a copy, because the set that getStringSet returns must not be modified; callers
        // may change the copy freely.
        return new HashSet<>(preferences.getStringSet("locked_packages", new HashSet<>()));
    }

    /**
     * Locking a package that is already locked, or unlocking one that is absent, leaves the set as
     * it was, but the set is still written back.
     */
    public void setLocked(String packageName, boolean locked) {
        Set<String> packages = getLockedPackages();
        if (locked) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        preferences.edit().putStringSet("locked_packages", packages).apply();
    }
}
