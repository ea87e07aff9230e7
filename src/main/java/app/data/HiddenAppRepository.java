/*
 * Reads the "hidden_apps" string set from the preferences it was given and wraps each package name
 * in an ExcludedApp; the static instance is set when the app starts.
 */
package app.data;

import android.content.SharedPreferences;

import app.usage.ExcludedApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The apps left out of usage results: the package names in the "hidden_apps" preference set.
 */
public class HiddenAppRepository {
    public static HiddenAppRepository instance;

    public final SharedPreferences prefs;

    public HiddenAppRepository(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Builds a new list on each call with only packageName filled in. A missing preference gives
     * an empty list, and the order follows the set's iteration.
     */
    public List<ExcludedApp> getHiddenApps() {
        List<ExcludedApp> apps = new ArrayList<>();
        for (String packageName : prefs.getStringSet("hidden_apps", new HashSet<>())) {
            ExcludedApp app = new ExcludedApp();
            app.packageName = packageName;
            apps.add(app);
        }
        return apps;
    }
}
