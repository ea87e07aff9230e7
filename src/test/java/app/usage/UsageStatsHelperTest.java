/*
 * Feeds made-up foreground and background events into the shadow UsageStatsManager, then reads
 * per-app usage from the UsageStatsHelper singleton, which initInstance must set up before
 * queryAppUsage is called. Events sit an hour back, inside the seven-day window. The expected
 * numbers come from pairing each foreground event with the following background event. The first
 * test checks totals, last use, launch counts, hidden and uninstalled packages, and four sort
 * orders; the second checks a window that ends with one finished session.
 */
package app.usage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import app.TestApps;
import app.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Usage per app from made-up foreground and background events over the last 7 days.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageStatsHelperTest {
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Appends one event of the given type for a package to the shadow manager's event list.
     */
    public void event(String packageName, long time, int type) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addEvent(packageName, time, type);
    }

    public List<String> names(List<AppUsageEntry> entries) {
        List<String> names = new ArrayList<>();
        for (AppUsageEntry entry : entries) names.add(entry.appName);
        return names;
    }

    @Test
    public void sessionsAreSettledOnEachSwitchAndSortedFourWays() {
        for (String name : new String[]{"Alpha", "Beta", "Gamma", "Hidden"}) {
            TestApps.install("com.example." + name.toLowerCase(), name, null, new String[0]);
        }
        // hidden_apps in AppPrefs drops com.example.hidden from every result; com.example.gone is
        // never installed and is missing too.
        AppPrefs.prefs.edit().putStringSet("hidden_apps", Set.of("com.example.hidden")).commit();
        int resume = UsageEvents.Event.MOVE_TO_FOREGROUND;
        int stop = UsageEvents.Event.MOVE_TO_BACKGROUND;
        // One hour back keeps every event well inside the seven-day window and before now.
        long t = System.currentTimeMillis() - 3600000;
        event("com.example.alpha", t, resume);
        // A second resume inside an open session does not restart it: alpha counts t to t+7500,
        // 7500 ms, plus 1000 ms from t+25000 to t+26000, giving 8500.
        event("com.example.alpha", t + 2000, resume);
        event("com.example.alpha", t + 7500, stop);
        event("com.example.gamma", t + 8000, resume);
        event("com.example.gamma", t + 24000, stop);
        event("com.example.alpha", t + 25000, resume);
        event("com.example.alpha", t + 26000, stop);
        event("com.example.beta", t + 27000, resume);
        event("com.example.beta", t + 30000, stop);
        event("com.example.hidden", t + 30500, resume);
        event("com.example.gone", t + 31000, resume);

        UsageStatsHelper.initInstance();
        List<AppUsageEntry> byTime = UsageStatsHelper.instance.queryAppUsage(context, 0, 1);
        // Sort mode 0 orders by foreground time: Gamma 16000 (t+8000 to t+24000), Alpha 8500, Beta
        // 3000.
        assertEquals(List.of("Gamma", "Alpha", "Beta"), names(byTime));
        assertEquals(16000, byTime.get(0).totalTimeInForeground);
        assertEquals(8500, byTime.get(1).totalTimeInForeground);
        assertEquals(t + 26000, byTime.get(1).lastTimeUsed);
        assertEquals(1, byTime.get(1).launchCount);
        assertEquals(0, byTime.get(2).launchCount);
        // Mode 1 matches last use, latest first: Beta at t+30000, Alpha at t+26000, Gamma at
        // t+24000; modes 2 and 3 both give Alpha, Gamma, Beta.
        assertEquals(List.of("Beta", "Alpha", "Gamma"), names(UsageStatsHelper.instance.queryAppUsage(context, 1, 1)));
        assertEquals(List.of("Alpha", "Gamma", "Beta"), names(UsageStatsHelper.instance.queryAppUsage(context, 2, 1)));
        assertEquals(List.of("Alpha", "Gamma", "Beta"), names(UsageStatsHelper.instance.queryAppUsage(context, 3, 1)));
    }

    @Test
    public void theSessionThatEndsTheWindowIsSettledToo() {
        TestApps.install("com.example.alpha", "Alpha", null, new String[0]);
        long t = System.currentTimeMillis() - 3600000;
        event("com.example.alpha", t, UsageEvents.Event.MOVE_TO_FOREGROUND);
        event("com.example.alpha", t + 6000, UsageEvents.Event.MOVE_TO_BACKGROUND);

        UsageStatsHelper.initInstance();
        AppUsageEntry alpha = UsageStatsHelper.instance.queryAppUsage(context, 0, 1).get(0);
        assertEquals(6000, alpha.totalTimeInForeground);
        assertEquals(t + 6000, alpha.lastTimeUsed);
        assertEquals(1, alpha.launchCount);
    }
}
