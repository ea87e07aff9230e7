/*
 * Static helpers for the scan, usage and package code. They match permissions and activities
 * against pattern rules, filter and remove problems in collections, look up packages with
 * fallbacks and compute usage time ranges.
 */
package app.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import app.model.AppProblem;
import app.scan.ScanProblem;
import app.security.model.PermissionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * The app's own static helpers.
 */
public class Helpers {

    /**
     * Gives the text the app's typeface.
     */
    public static void applyFont(Context context, TextView view) {
        view.setTypeface(Typeface.SANS_SERIF);
    }

    /**
     * Shows a message at the bottom of the screen that holds the view.
     */
    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Puts into out (emptied first) the activities of the package whose class names match the
     * pattern.
     */
    public static void findActivities(PackageInfo info, String pattern, ArrayList<ActivityInfo> out) {
        // Clearing first lets callers reuse one list across packages.
        out.clear();
        // activities is null when the PackageInfo was fetched without the activities flag, and out
        // is then left empty.
        if (info.activities == null) return;
        for (ActivityInfo activity : info.activities) {
            if (AppUtils.packageMatches(activity.name, pattern)) out.add(activity);
        }
    }

    /**
     * Adds to the problem each permission the package asks for that a rule names, with the rule's
     * type.
     */
    public static void addFlaggedPermissions(PackageInfo info, AppProblem problem, List<PermissionInfo> rules) {
        if (info.requestedPermissions == null) return;
        for (String permission : info.requestedPermissions) {
            for (PermissionInfo rule : rules) {
                // The first matching rule wins, so rule order decides the type. Example: rules
                // "android.permission.SEND_SMS" type 3 then "android.permission.*" type 2 give
                // SEND_SMS type 3 and every other platform permission type 2.
                if (AppUtils.packageMatches(permission, rule.name)) {
                    // Nothing is deduplicated, so calling this twice for the same problem adds
                    // each permission twice.
                    problem.permissions.add(new PermissionInfo(permission, rule.type));
                    break;
                }
            }
        }
    }

    /**
     * Copies the app problems of the list into appProblems.
     */
    public static void copyAppProblems(Collection<ScanProblem> problems, List<ScanProblem> appProblems) {
        for (ScanProblem problem : problems) {
            // Appends without clearing appProblems; system problems are skipped.
            if (problem.getType() == ScanProblem.IssueType.AppProblem) appProblems.add(problem);
        }
    }

    /**
     * Removes the app problems of the package; true when one was there.
     */
    public static boolean removeAppProblems(Collection<ScanProblem> problems, String packageName) {
        // Removes every app problem of that package, not only the first.
        return problems.removeIf(p -> p instanceof AppProblem && ((AppProblem) p).packageName.equals(packageName));
    }

    /**
     * The range as {start, end} in milliseconds: from midnight the given days back, to now.
     */
    public static long[] getRangeMillis(UsageTimeRange range) {
        Calendar start = Calendar.getInstance();
        // end is read before the fields are zeroed, so it stays the current time.
        long end = start.getTimeInMillis();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Example: at 15:30 with WEEK (6 days back), start is midnight six days ago, so the range
        // covers today and the six days before it.
        start.add(Calendar.DAY_OF_YEAR, -range.daysBack);
        return new long[]{start.getTimeInMillis(), end};
    }

    /**
     * True for a package that came with the system; false when it is not installed.
     */
    public static boolean isSystemApp(PackageManager pm, String packageName) {
        try {
            // Updated system apps keep FLAG_SYSTEM, so they count as system apps too.
            return (pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's label, or the package name when it is not installed.
     */
    public static String getAppLabel(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
