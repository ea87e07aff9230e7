/*
 * Wraps PackageManager, StorageStatsManager and NotificationManager calls in static helpers that
 * turn failed lookups into fallback values instead of exceptions. Name and system checks go
 * through Helpers. getJunkSize chains getInstalledPackages, filterPackages and getCacheSize to
 * total the caches of user-installed apps.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Package lookups and notifications shared by the scan screens and the monitor.
 */
public class AppUtils {

    /**
     * The app's label, or the package name itself when the package is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        return Helpers.getAppLabel(context.getPackageManager(), packageName);
    }

    /**
     * The app's icon, or the system's default app icon when the package is not installed.
     */
    public static Drawable getAppIcon(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
    }

    /**
     * A pattern ending in "*" matches every name that starts with the rest; any other pattern
     * matches only itself.
     */
    public static boolean packageMatches(String name, String pattern) {
        // Example: "com.example.*" keeps the prefix "com.example.", so "com.example.app" matches
        // and "com.exampleapp" does not.
        if (pattern.endsWith("*")) return name.startsWith(pattern.substring(0, pattern.length() - 1));
        return name.equals(pattern);
    }

    /**
     * Posts a notification on the "monitor" channel; a tap opens launchIntent when there is one.
     */
    public static void showNotification(Context context, int id, int icon, String title, String ticker, String text, Intent launchIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8 on. Creating one with an id that already exists does
            // not make a duplicate, so this can run on every post; the channel is named with the
            // notification's title.
            manager.createNotificationChannel(new NotificationChannel("monitor", title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "monitor");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setTicker(ticker).setContentText(text).setAutoCancel(true);
        if (launchIntent != null) {
            // The notification id also serves as the request code, so notifications with different
            // ids keep separate pending intents. From Android 12 a mutability flag is required.
            builder.setContentIntent(PendingIntent.getActivity(context, id, launchIntent, PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, builder.build());
    }

    /**
     * True when Google Play installed the package.
     */
    public static boolean isTrustedInstaller(Context context, String packageName) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            // Two installer package names count as trusted; a null installer gives false.
            return "com.android.vending".equals(installer) || "com.google.android.feedback".equals(installer);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        return context.getPackageManager().getInstalledPackages(flags);
    }

    /**
     * Keeps the apps the user installed, leaving out system apps and this app.
     */
    public static List<PackageInfo> filterPackages(Context context, List<PackageInfo> packages) {
        ArrayList<PackageInfo> userPackages = new ArrayList<>();
        for (PackageInfo info : packages) {
            // isSystemApp returns false for a package that has gone meanwhile, so such a package
            // stays in the result.
            if (!info.packageName.equals(context.getPackageName()) && !Helpers.isSystemApp(context.getPackageManager(), info.packageName)) {
                userPackages.add(info);
            }
        }
        return userPackages;
    }

    /**
     * The bytes of the caches of the apps the user installed, as the junk list counts them.
     */
    public static long getJunkSize(Context context) {
        long size = 0;
        for (PackageInfo info : filterPackages(context, getInstalledPackages(context, 0))) {
            // A package whose stats can't be read adds 0, so the total can fall short but never
            // overcounts.
            size += getCacheSize(context, info.packageName);
        }
        return size;
    }

    /**
     * The bytes of the package's cache, from the storage stats (0 when they can't be read).
     */
    public static long getCacheSize(Context context, String packageName) {
        StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            // UUID_DEFAULT is the internal shared storage. Reading another package's stats needs
            // usage access, and without it the SecurityException below yields 0.
            return stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle()).getCacheBytes();
        } catch (PackageManager.NameNotFoundException | IOException | SecurityException e) {
            return 0;
        }
    }
}
