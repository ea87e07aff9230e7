/*
 * Reacts to package install and removal broadcasts through the service reached via the static
 * monitor. On an install with auto scanning on, it checks the new package against the service's
 * trusted patterns and either posts a trusted notification or inspects the package's activities,
 * permissions and installer. A package with anything flagged is stored in menaceCache when the
 * scan config saves threats; otherwise a no-threats notification is posted. On removal the package
 * leaves menaceCache, and the white list too unless the removal is part of an update.
 */
package app.security.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pelvara.activities.ScanningActivity;
import com.pelvara.service.MonitorShieldService;
import com.pelvara.service.MonitorShieldService.ServiceBinder;
import com.norlezo.totalsecuritypro24.R;

import app.util.Helpers;

import app.scan.AppProblemIssue;
import app.scan.model.ScanConfig;
import app.scan.model.ListedProblem;
import app.model.AppProblem;
import app.scan.model.ActivityRisk;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * The receiver does nothing until this static field is set. Any non-null value must be a
 * ServiceBinder, because both branches cast it to reach its service.
 */
public class PackageEventReceiver extends BroadcastReceiver {
    public static AppProblemIssue monitor = null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (monitor != null)
        {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
            {
                MonitorShieldService service = ((ServiceBinder) monitor).service;
                // The auto_scan setting defaults to true, so scanning runs when the setting was
                // never stored.
                if (service.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("auto_scan", true))
                {
                    // Package broadcasts carry a package: URI whose scheme-specific part is the
                    // package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    ScanConfig config = ScanConfig.getInstance(service);
                    Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(packageName);
                    String appName = AppUtils.getAppName(service, packageName);
                    boolean trusted = false;
                    // The first trusted pattern that matches ends the search.
                    for (ListedProblem entry : service.trustedList)
                    {
                        if (AppUtils.packageMatches(packageName, entry.pattern))
                        {
                            trusted = true;
                            break;
                        }
                    }
                    if (trusted)
                    {
                        // Post-increment: this notification takes the current id and the shared
                        // static counter moves on, so later notifications get new ids.
                        int id = MonitorShieldService.notificationId++;
                        String title = appName + " " + service.getString(R.string.trusted_message);
                        String text = "App " + appName + " " + service.getString(R.string.trusted_by_app);
                        AppUtils.showNotification(service, id, R.drawable.ic_noti_safe, title, appName, text, launchIntent);
                    }
                    else
                    {
                        PackageInfo info = null;
                        try
                        {
                            // Asks for activities and permissions so the blacklist and permission
                            // rules below have data to inspect.
                            info = service.getPackageManager().getPackageInfo(packageName,
                                    PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS);
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            // package not found: nothing to inspect
                        }
                        // When the package was not found, nothing is recorded or shown.
                        if (info != null)
                        {
                            AppProblem problem = new AppProblem(info.packageName);
                            ArrayList<ActivityInfo> activities = new ArrayList<>();
                            for (ListedProblem entry : service.activityBlackList)
                            {
                                Helpers.findActivities(info, entry.pattern, activities);
                                if (activities.size() > 0)
                                {
                                    for (ActivityInfo activity : activities)
                                    {
                                        problem.activities.add(new ActivityRisk(activity.packageName));
                                    }
                                }
                            }
                            // Adds to the problem the package's permissions that the service's
                            // permission rules flag.
                            Helpers.addFlaggedPermissions(info, problem, service.permissionRules);
                            problem.trustedInstaller = AppUtils.isTrustedInstaller(service, problem.packageName);
                            // Any single reason is enough: an app from a trusted installer with
                            // one flagged permission is still a problem; only a trusted installer
                            // with nothing flagged gets the secure notification.
                            if (!problem.trustedInstaller || problem.activities.size() > 0 || problem.permissions.size() > 0)
                            {
                                if (config.saveThreats)
                                {
                                    // Saving right after adding keeps the stored menace list in
                                    // step with the in-memory cache.
                                    service.menaceCache.add(problem);
                                    service.menaceCache.save();
                                }
                                if (service.scanListener != null)
                                {
                                    ScanningActivity activity = (ScanningActivity) service.scanListener;
                                }
                                MonitorShieldService.notificationId++;
                            }
                            else
                            {
                                int id = MonitorShieldService.notificationId++;
                                String title = appName + " " + service.getString(R.string.is_secure);
                                String text = service.getString(R.string.has_no_threats);
                                AppUtils.showNotification(service, id, R.drawable.ic_noti_safe, title, appName, text, launchIntent);
                            }
                        }
                    }
                }
            }
            // A separate check rather than an else; an intent carries one action, so at most one
            // branch runs.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
            {
                MonitorShieldService service = ((ServiceBinder) monitor).service;
                String packageName = intent.getData().getSchemeSpecificPart();
                // The first branch is taken when the package was found in menaceCache and removed.
                if (Helpers.removeAppProblems(service.menaceCache, packageName))
                {
                    Log.e(service.logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName
                            + " was removed from menace list because it was uninstalled.");
                }
                else
                {
                    Log.e(service.logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName
                            + " could no be removed from menaceCache while being uninstalled. ERRRRRORRRRRRRR!!!!!!");
                }
                // Both lists are saved whether or not the removal succeeded, the white list only
                // when the app is gone.
                service.menaceCache.save();
                // An update (EXTRA_REPLACING) keeps the app in the white list; its menace entry
                // goes, and the new version is scanned again as it is added.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
                if (Helpers.removeAppProblems(service.whiteList, packageName))
                {
                    Log.e(service.logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName
                            + " was removed from white list because it was uninstalled.");
                }
                else
                {
                    Log.e(service.logTag, ">>>>>>>>>>>>>>>>>>>  The application " + packageName
                            + " could no be removed from white while being uninstalled. ERRRRRORRRRRRRR!!!!!!");
                }
                // Reached only when the app is uninstalled, not replaced.
                service.whiteList.save();
            }
        }
    }


}
