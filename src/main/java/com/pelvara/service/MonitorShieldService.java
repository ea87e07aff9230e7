/*
 * Bound service holding the scan rules and results. onCreate reads three asset lists (trusted
 * package patterns, blacklisted activity patterns, and permission rules as "name number" lines),
 * opens the persisted stores and registers PackageEventReceiver for installs and removals. The
 * receiver reaches the service through the static ServiceBinder. scan() rebuilds the problem store
 * from every user app and the system check, then refreshes the running apps and boot receivers
 * that screens read from the fields. Screens reach the instance through LocalBinder.getService.
 */
package com.pelvara.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;

import app.util.Helpers;

import app.model.ApkEntry;
import app.model.AppInfoItem;
import app.model.AppProblem;
import app.model.IgnoreStore;
import app.scan.AppProblemIssue;
import app.scan.ScanListener;
import app.scan.model.ActivityRisk;
import app.scan.model.ComponentEntry;
import app.scan.model.ListedProblem;
import app.security.model.PermissionInfo;
import app.security.monitor.PackageEventReceiver;
import app.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the scan rules (shipped in assets) and what the scans found, and while it runs reports
 * package installs and removals through PackageEventReceiver.
 */
public class MonitorShieldService extends Service {
    public static int notificationId = 1;

    public String logTag = "MonitorShieldService";
    public ScanListener scanListener;
    /**
     * Packages matching any of these patterns are skipped by scan entirely.
     */
    public ArrayList<ListedProblem> trustedList;
    public ArrayList<ListedProblem> activityBlackList;
    /**
     * One rule per asset line; Helpers.addFlaggedPermissions checks an app's permissions against
     * them.
     */
    public ArrayList<PermissionInfo> permissionRules;
    /**
     * One store under three names: the problems found and not ignored, which new installs add to,
     * the result screen lists and its summary counts as issues.
     */
    public IgnoreStore menaceCache, problemStore, issues;
    /**
     * Problems the user ignored; scan never adds a problem this store contains.
     */
    public IgnoreStore ignoredStore;
    public IgnoreStore whiteList;
    /**
     * Running apps with their memory in KB, and the components that start with the phone, from
     * the last scan.
     */
    public ArrayList<ApkEntry> runningApps = new ArrayList<>();
    public ArrayList<ComponentEntry> componentEntries = new ArrayList<>();
    public PackageEventReceiver packageReceiver;

    /**
     * onBind returns a new one per bind, but every instance leads to the same service.
     */
    public class LocalBinder extends Binder {
        public MonitorShieldService getService() {
            return MonitorShieldService.this;
        }
    }

    /**
     * What PackageEventReceiver holds while the service runs; it reaches the service through it.
     */
    public static class ServiceBinder implements AppProblemIssue {
        public final MonitorShieldService service;

        public ServiceBinder(MonitorShieldService service) {
            this.service = service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trustedList = new ArrayList<>();
        for (String line : readAsset("trusted_apps.txt")) trustedList.add(new ListedProblem(line));
        activityBlackList = new ArrayList<>();
        for (String line : readAsset("activity_blacklist.txt")) activityBlackList.add(new ListedProblem(line));
        permissionRules = new ArrayList<>();
        for (String line : readAsset("permission_rules.txt")) {
            // Each line must be a name and an integer separated by one space; a line with fewer
            // fields or a non-integer second field throws, and service creation fails.
            String[] rule = line.split(" ");
            permissionRules.add(new PermissionInfo(rule[0], Integer.parseInt(rule[1])));
        }
        // One object under three names, so a change or save through any name is seen through all.
        menaceCache = problemStore = issues = new IgnoreStore(this, "menaces");
        ignoredStore = new IgnoreStore(this, IgnoreStore.IGNORED);
        whiteList = new IgnoreStore(this, "white_list");

        packageReceiver = new PackageEventReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        // Set last, once the stores and rules it relies on exist; onDestroy clears it before
        // unregistering.
        PackageEventReceiver.monitor = new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        PackageEventReceiver.monitor = null;
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * The asset's lines, blank ones and "#" comments left out.
     */
    public List<String> readAsset(String name) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(name)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) lines.add(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset stops onCreate, since the rule lists are required.
            throw new IllegalStateException("missing asset " + name, e);
        }
        return lines;
    }

    /**
     * Scans every app the user installed with the rules PackageEventReceiver applies to a new
     * one, then the system settings, and replaces the problems (ignored ones stay out); then
     * lists the running apps and the components that start with the phone.
     */
    public void scan() {
        // Rebuilt from scratch, so problems of apps that were removed disappear.
        menaceCache.clear();
        for (PackageInfo info : AppUtils.filterPackages(this, AppUtils.getInstalledPackages(this,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS))) {
            if (trustedList.stream().anyMatch(entry -> AppUtils.packageMatches(info.packageName, entry.pattern))) continue;
            AppProblem problem = new AppProblem(info.packageName);
            ArrayList<ActivityInfo> activities = new ArrayList<>();
            for (ListedProblem entry : activityBlackList) {
                // Helpers.findActivities collects into activities the app's activities that match
                // the pattern, and each becomes an ActivityRisk of the app.
                Helpers.findActivities(info, entry.pattern, activities);
                for (ActivityInfo activity : activities) problem.activities.add(new ActivityRisk(activity.packageName));
            }
            Helpers.addFlaggedPermissions(info, problem, permissionRules);
            problem.trustedInstaller = AppUtils.isTrustedInstaller(this, problem.packageName);
            // An app is reported when its installer is not trusted or it has any flagged activity
            // or permission; for example, an app from a trusted installer with neither is left
            // out.
            if (!problem.trustedInstaller || problem.activities.size() > 0 || problem.permissions.size() > 0) {
                if (!ignoredStore.contains(problem)) menaceCache.add(problem);
            }
        }
        // The system check is added the same way as apps, and also stays out when ignored.
        if (AppInfoItem.isFound(this) && !ignoredStore.contains(new AppInfoItem())) menaceCache.add(new AppInfoItem());
        menaceCache.save();

        // Replaced with a new list rather than refilled, so a list taken earlier keeps the old
        // entries.
        runningApps = loadRunningApps(this);
        componentEntries.clear();
        for (ResolveInfo receiver : getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0)) {
            boolean enabled = receiver.activityInfo.enabled;
            // A boot receiver is flagged only when it is enabled and its package is among the
            // problems just found, checked with a fresh AppProblem of that package.
            componentEntries.add(new ComponentEntry(enabled, enabled && menaceCache.contains(new AppProblem(receiver.activityInfo.packageName))));
        }
    }

    /**
     * The other apps' running processes, each with its memory (PSS) in KB, all selected.
     */
    public static ArrayList<ApkEntry> loadRunningApps(Context context) {
        ArrayList<ApkEntry> apps = new ArrayList<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // The system may return null, which gives an empty list.
        if (processes == null) return apps;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // This app's own process is left out.
            if (process.processName.equals(context.getPackageName())) continue;
            ApkEntry entry = new ApkEntry();
            entry.name = AppUtils.getAppName(context, process.processName);
            entry.icon = AppUtils.getAppIcon(process.processName, context);
            // One pid in gives a one-element array; its total PSS is in KB.
            entry.size = manager.getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPss();
            entry.selected = true;
            apps.add(entry);
        }
        return apps;
    }
}
