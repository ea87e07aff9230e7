/*
 * Runs once per process before any screen and fills the static holders the rest of the app reads.
 * The default preferences are stored first because the hidden-app repository is built on them.
 */
package app;

import android.app.Application;
import android.preference.PreferenceManager;

import appcore.lock.module.util.SpUtil;

import app.data.HiddenAppRepository;
import app.usage.UsageStatsHelper;
import app.util.AppPrefs;

/**
 * Sets up the statics the screens read: the preferences, the hidden apps, the usage helper and the
 * app lock's preferences.
 */
public class SecurityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        HiddenAppRepository.instance = new HiddenAppRepository(AppPrefs.prefs);
        UsageStatsHelper.initInstance();
        SpUtil.getInstance().init(this);
    }
}
