package f.w;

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
import app.util.AppUtils;
import app.util.UsageTimeRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * The app's own static helpers, under the name the code calls them by.
 */
public class z {

    /**
     * Gives the text the app's typeface.
     */
    public static void F0(Context context, TextView view) {
        view.setTypeface(Typeface.SANS_SERIF);
    }

    /**
     * Shows a message at the bottom of the screen that holds the view.
     */
    public static void G0(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Puts into out (emptied first) the activities of the package whose class names match the
     * pattern.
     */
    public static void M(PackageInfo info, String pattern, ArrayList<ActivityInfo> out) {
        out.clear();
        if (info.activities == null) return;
        for (ActivityInfo activity : info.activities) {
            if (AppUtils.packageMatches(activity.name, pattern)) out.add(activity);
        }
    }

    /**
     * Adds to the problem each permission the package asks for that a rule names, with the rule's
     * type.
     */
    public static void E0(PackageInfo info, AppProblem problem, List<PermissionInfo> rules) {
        if (info.requestedPermissions == null) return;
        for (String permission : info.requestedPermissions) {
            for (PermissionInfo rule : rules) {
                if (AppUtils.packageMatches(permission, rule.name)) {
                    problem.permissions.add(new PermissionInfo(permission, rule.type));
                    break;
                }
            }
        }
    }

    /**
     * Copies the app problems of the list into appProblems.
     */
    public static void N(Collection<ScanProblem> problems, List<ScanProblem> appProblems) {
        for (ScanProblem problem : problems) {
            if (problem.getType() == ScanProblem.IssueType.AppProblem) appProblems.add(problem);
        }
    }

    /**
     * Removes the app problems of the package; true when one was there.
     */
    public static boolean C0(Collection<ScanProblem> problems, String packageName) {
        return problems.removeIf(p -> p instanceof AppProblem && ((AppProblem) p).packageName.equals(packageName));
    }

    /**
     * The range as {start, end} in milliseconds: from midnight the given days back, to now.
     */
    public static long[] a0(UsageTimeRange range) {
        Calendar start = Calendar.getInstance();
        long end = start.getTimeInMillis();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_YEAR, -range.daysBack);
        return new long[]{start.getTimeInMillis(), end};
    }

    /**
     * True for a package that came with the system; false when it is not installed.
     */
    public static boolean l0(PackageManager pm, String packageName) {
        try {
            return (pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's label, or the package name when it is not installed.
     */
    public static String t0(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * Throws a NullPointerException with the message when the object is null.
     */
    public static <T> T m(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
