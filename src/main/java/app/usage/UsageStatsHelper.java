/*
 * Builds a per-app usage list for a chosen time window by replaying system usage events into
 * AppUsageEntry records. queryAppUsage pairs each package's foreground and background events to
 * sum time, count launches and note last use. On Android M and later it then adds mobile data
 * bytes per app uid. It drops apps that lack a launch intent or are hidden by preferences or the
 * hidden-app list, labels the rest and sorts them. hasUsageStatsPermission reports whether this
 * app's usage-stats app op is allowed.
 */
package app.usage;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.data.HiddenAppRepository;
import app.util.AppPrefs;
import app.util.UsageTimeRange;

import app.util.Helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageStatsHelper {


    /**
     * Stays null until initInstance assigns a new helper; each call replaces the previous one.
     */
    public static UsageStatsHelper instance;


    /**
     * Linear scan returning the first entry whose package name equals pkgName, or null when none
     * does; each entry's packageName must be non-null because equals is called on it.
     */
    public final AppUsageEntry findEntry(List<AppUsageEntry> entries, String pkgName) {
        for (AppUsageEntry entry : entries) {
            if (entry.packageName.equals(pkgName)) {
                return entry;
            }
        }
        return null;
    }


    /**
     * Returns the filtered, sorted entries, or an empty list when the usage service is unavailable
     * or no package came to the foreground in the window chosen by timeIndex.
     */
    public List<AppUsageEntry> queryAppUsage(final Context context, int usageSort, int timeIndex) {
        List<AppUsageEntry> entries = new ArrayList<>();
        List<AppUsageEntry> appUsageEntries = new ArrayList<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager != null) {
            // Earliest pending foreground time per package, kept until that package's session is
            // settled.
            Map<String, Long> lastResumeEvents = new HashMap<>();
            // Latest background event per package that has a pending foreground time; a later stop
            // overwrites an earlier one, so a settled session runs from its first resume to its
            // last stop.
            Map<String, UsageEventSnapshot> lastStopEvents = new HashMap<>();
            long[] startEnd = Helpers.getRangeMillis(UsageTimeRange.getRange(timeIndex));
            UsageEvents usageEvents = usageStatsManager.queryEvents(startEnd[0], startEnd[1]);

            String currentName = "";
            // One Event object is reused for every getNextEvent call, which overwrites its fields,
            // so background events are copied into UsageEventSnapshot rather than stored.
            UsageEvents.Event event = new UsageEvents.Event();

            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                int eventType = event.getEventType();
                long timeStamp = event.getTimeStamp();
                String packageName = event.getPackageName();
                // Only foreground events create entries, so a package seen only going to the
                // background in the window never appears in the result.
                if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    if (findEntry(entries, packageName) == null) {
                        AppUsageEntry entry = new AppUsageEntry();
                        entry.packageName = packageName;
                        entries.add(entry);
                    }
                    // An existing pending resume is kept, so a second foreground event before
                    // settlement does not restart the session clock.
                    if (!lastResumeEvents.containsKey(packageName)) {
                        lastResumeEvents.put(packageName, timeStamp);
                    }
                }
                if (eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    // A stop with no pending resume for its package, such as one closing a session
                    // that began before the window, is ignored.
                    if (lastResumeEvents.size() > 0) {
                        if (lastResumeEvents.containsKey(packageName)) {
                            UsageEventSnapshot snapshot = new UsageEventSnapshot(event);
                            lastStopEvents.put(packageName, snapshot);
                        }
                    }
                }
                if (TextUtils.isEmpty(currentName)) {
                    currentName = packageName;
                }
                // Sessions are settled when the event stream switches to another package, and at
                // the window's last event. Example: a resume at 10,000 and a last stop at 17,500
                // add 7,500 ms and one launch; a 3,000 ms stint adds time but no launch.
                if (!currentName.equals(packageName) || !usageEvents.hasNextEvent()) {
                    // A package with a resume but no stop stays pending in both maps until a stop
                    // is recorded for it and the stream later switches away from it.
                    if (lastResumeEvents.containsKey(currentName)) {
                        if (lastStopEvents.containsKey(currentName)) {
                            UsageEventSnapshot snapshot = lastStopEvents.get(currentName);
                            AppUsageEntry entry = findEntry(entries, currentName);
                            if (entry != null) {
                                entry.lastTimeUsed = snapshot.timeStamp;
                                long diff = entry.lastTimeUsed - lastResumeEvents.get(currentName);
                                // A stop earlier than its resume counts as zero, e.g. resume at
                                // 20,000 and stop at 18,000 add no time and no launch.
                                if (diff <= 0) {
                                    diff = 0L;
                                }
                                entry.totalTimeInForeground += diff;
                                if (diff > 5000) {
                                    entry.launchCount++;
                                }
                            }
                            lastResumeEvents.remove(currentName);
                            lastStopEvents.remove(currentName);
                        }
                    }
                    currentName = packageName;
                }
            }
        }

        // Data lookup, filtering and sorting run only when events produced entries.
        if (entries.size() > 0) {
            final Map<String, Long> uidBytes = new HashMap<>();
            boolean uidOk = false;
            // uidOk enables the per-app data lookup on M and later even without the phone-state
            // permission; uidBytes then stays empty and no entry gets a data value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uidOk = true;
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final Map<String, Long> txBytesMap = new HashMap<>();
                // Mobile data is summed only when READ_PHONE_STATE is granted, over the same
                // window as the event query.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    long[] startEnd = Helpers.getRangeMillis(UsageTimeRange.getRange(timeIndex));

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            NetworkStats data = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, null, startEnd[0], startEnd[1]);
                            if (data != null) {
                                while (data.hasNextBucket()) {
                                    NetworkStats.Bucket b = new NetworkStats.Bucket();
                                    data.getNextBucket(b);

                                    // Keys are "u" plus the uid, matching the key built for each
                                    // entry below; tx and rx bytes of every bucket for a uid add
                                    // up, e.g. buckets of 100+50 and 30+20 give 200.
                                    String uidString = "u" + b.getUid();
                                    Log.d("******", uidString + " " + b.getTxBytes());
                                    if (txBytesMap.containsKey(uidString)) {
                                        txBytesMap.put(uidString, txBytesMap.get(uidString) + b.getTxBytes() + b.getRxBytes());
                                    } else {
                                        txBytesMap.put(uidString, b.getTxBytes() + b.getRxBytes());
                                    }

                                }
                                data.close();
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(">>>>>", e.getMessage());
                    }
                }
                // Filled only from mobile summaries; after a RemoteException it holds whatever
                // buckets were summed before the failure.
                uidBytes.putAll(txBytesMap);
            }

            // hide_system_apps drops system packages; hide_uninstall_apps drops packages the
            // PackageManager no longer knows.
            boolean hideSystem = AppPrefs.prefs.getBoolean("hide_system_apps", false);
            boolean removedHidden = AppPrefs.prefs.getBoolean("hide_uninstall_apps", false);
            List<ExcludedApp> excludedApps = HiddenAppRepository.instance.getHiddenApps();

            PackageManager pm = context.getPackageManager();
            for (AppUsageEntry entry : entries) {
                if (pm.getLaunchIntentForPackage(entry.packageName) == null)
                    continue;

                if (hideSystem && Helpers.isSystemApp(pm, entry.packageName))
                    continue;

                if (removedHidden) {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = pm.getApplicationInfo(entry.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        continue;
                    }
                }

                String pkgName = entry.packageName;
                boolean exclude = false;
                // A hidden-app entry excludes a package only by exact package-name match.
                for (ExcludedApp app : excludedApps) {
                    if (app.packageName.equals(pkgName)) {
                        exclude = true;
                        break;
                    }
                }
                if (!exclude) {
                    if (uidOk) {
                        int uid;
                        try {
                            // When the lookup fails the uid falls back to 0, so the entry takes
                            // any bytes summed under "u0".
                            uid = pm.getApplicationInfo(entry.packageName, 0).uid;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            uid = 0;
                        }
                        String uidString = "u" + uid;
                        if (uidBytes.size() > 0 && uidBytes.containsKey(uidString)) {
                            entry.dataUsage = uidBytes.get(uidString);
                        }
                    }
                    entry.appName = Helpers.getAppLabel(pm, entry.packageName);
                    appUsageEntries.add(entry);
                }
            }

            // sort by the chosen key, largest first
            Comparator comparator;
            // Key by usageSort: 0 foreground time, 1 last use, 2 launch count, any other value
            // data usage.
            if (usageSort == 0) {
                comparator = new Comparator() {

                    @Override
                    public int compare(Object lhs, Object rhs) {
                        AppUsageEntry left = (AppUsageEntry) lhs;
                        AppUsageEntry right = (AppUsageEntry) rhs;
                        return Long.compare(right.totalTimeInForeground, left.totalTimeInForeground);
                    }
                };
            } else if (usageSort == 1) {
                comparator = new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        AppUsageEntry left = (AppUsageEntry) lhs;
                        AppUsageEntry right = (AppUsageEntry) rhs;
                        return Long.compare(right.lastTimeUsed, left.lastTimeUsed);
                    }
                };
            } else if (usageSort == 2) {
                comparator = new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        AppUsageEntry left = (AppUsageEntry) lhs;
                        AppUsageEntry right = (AppUsageEntry) rhs;
                        return right.launchCount - left.launchCount;
                    }
                };
            } else {
                comparator = new Comparator() {

                    @Override
                    public int compare(Object lhs, Object rhs) {
                        AppUsageEntry left = (AppUsageEntry) lhs;
                        AppUsageEntry right = (AppUsageEntry) rhs;
                        return Long.compare(right.dataUsage, left.dataUsage);
                    }
                };
            }


            // Collections.sort is stable, so entries with equal keys keep the order in which their
            // packages first came to the foreground.
            Collections.sort(appUsageEntries, comparator);

        }
        return appUsageEntries;
    }

    public static void initInstance() {
        instance = new UsageStatsHelper();
    }

    /**
     * True only when the usage-stats app op for this app's own uid and package is MODE_ALLOWED; a
     * missing AppOpsManager, a default mode or a denied mode gives false.
     */
    public boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Copies the timestamp and type out of the shared Event so later getNextEvent calls cannot
     * change a stored stop; as an inner class, each snapshot also holds a reference to its
     * UsageStatsHelper.
     */
    public class UsageEventSnapshot {
        public long timeStamp;
        public int eventType;

        public UsageEventSnapshot(UsageEvents.Event event) {
            event.getPackageName();
            event.getClassName();
            timeStamp = event.getTimeStamp();
            eventType = event.getEventType();
        }

    }
}
