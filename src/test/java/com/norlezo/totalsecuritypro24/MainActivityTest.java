/*
 * Clicks each home-screen button on MainActivity and checks which activity the click starts and,
 * for several buttons, the extras it carries. The tap helper pops the next entry from the shadow's
 * started-activity queue, so a click that started more than one activity would leave an entry for
 * the next tap to find. Five buttons share CommonSplashActivity and differ only by their target
 * extra.
 */
package com.norlezo.totalsecuritypro24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norlezo.cleaner.CleanerAnimation;
import com.norlezo.cleaner.JunkScan;
import com.norlezo.totalsecuritypro.applock_activities.main.Applock_SplashActivity;
import com.pelvara.ScanJobsTest;
import com.pelvara.activities.IgnoredListActivity;
import com.pelvara.activities.ScanningActivity;
import com.pelvara.wifisec.ui.CommonSplashActivity;

import app.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home opens each feature's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the started intent so callers can check its extras after the class name has been
     * matched.
     */
    public static Intent tap(MainActivity home, int buttonId, Class<?> opened) {
        home.findViewById(buttonId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachButtonOpensItsFeature() throws Exception {
        TestApps.install("com.example.notes", "Notes", null, new String[0]);
        // One installed app is given a cache of 3 MiB plus 1000 bytes, which the clean-junk button
        // passes on as "3".
        ScanJobsTest.cacheOf("com.example.notes", 3 * 1024 * 1024 + 1000);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(home, R.id.btn_scan, ScanningActivity.class);
        tap(home, R.id.btn_ignored_apps, IgnoredListActivity.class);
        tap(home, R.id.btn_app_lock, Applock_SplashActivity.class);
        assertEquals("booster", tap(home, R.id.btn_booster, CommonSplashActivity.class).getStringExtra("target"));
        assertEquals("junk_cleaner", tap(home, R.id.btn_junk_files, CommonSplashActivity.class).getStringExtra("target"));
        assertEquals("cpu_cooler", tap(home, R.id.btn_cpu_cooler, CommonSplashActivity.class).getStringExtra("target"));
        assertEquals("uninstaller", tap(home, R.id.btn_uninstaller, CommonSplashActivity.class).getStringExtra("target"));
        assertEquals("wifi_security", tap(home, R.id.btn_wifi_security, CommonSplashActivity.class).getStringExtra("target"));
        assertEquals("3", tap(home, R.id.btn_clean_junk, JunkScan.class).getStringExtra("junk"));
        tap(home, R.id.btn_cleaner, CleanerAnimation.class);
    }
}
