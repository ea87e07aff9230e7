/*
 * Test helpers: installs fake launchable apps in Robolectric's package manager and creates the
 * real monitor service, so bindService calls in screens under test receive it.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.pelvara.service.MonitorShieldService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Made-up apps for the tests, and the monitor service that screens bind.
 */
public class TestApps {

    /**
     * Installs a launchable app with the given installer (null: none), activity class names and
     * requested permissions.
     */
    public static PackageInfo install(String packageName, String label, String installer, String[] activities, String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The requested permissions are what the scan checks against the permission rules.
        info.requestedPermissions = permissions;
        info.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            info.activities[i] = new ActivityInfo();
            info.activities[i].packageName = packageName;
            info.activities[i].name = activities[i];
        }
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        // Recorded as the app's installer, which the trusted-installer check reads; null leaves
        // the app without one.
        app.getPackageManager().setInstallerPackageName(packageName, installer);
        // Each app gets a "<package>.Main" activity with a MAIN/LAUNCHER filter, so queries for
        // launchable apps find it.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter("android.intent.action.MAIN");
        filter.addCategory("android.intent.category.LAUNCHER");
        pm.addIntentFilterForActivity(main, filter);
        return info;
    }

    /**
     * Creates the monitor service and hands its binder to every bindService call, as Android would.
     */
    public static MonitorShieldService bindMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate, so the asset rules are read and the package receiver is
        // registered.
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        // Robolectric gives this binder to every bindService for the service's component, and a
        // screen's getService call then returns this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorShieldService.class), service.onBind(null));
        return service;
    }
}
