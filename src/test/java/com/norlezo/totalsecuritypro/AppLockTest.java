/*
 * Covers the app lock under Robolectric: where the splash screen routes after its fade, the main
 * screen's tabs, lock switch, search dialog, settings menu and subscription offer, creating and
 * checking a password, and LockService locking a package that comes to the front. Tests share
 * state through SpUtil's preferences, the statics LoadAppListService.lockInfos and
 * LockService.unlockedPackage, and the shadow application's queues of started activities and
 * services. Tests read those queues in start order, and each read consumes one entry.
 */
package com.norlezo.totalsecuritypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appcore.lock.module.dialog.SearchDialog;
import appcore.lock.module.dialog.UsagePermissionDialog;
import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_activities.lock.GestureSelfUnlockActivity;
import com.norlezo.totalsecuritypro.applock_activities.main.AppLock_MainActivity;
import com.norlezo.totalsecuritypro.applock_activities.main.Applock_SplashActivity;
import com.norlezo.totalsecuritypro.applock_activities.pwd.CreatePwdActivity;
import com.norlezo.totalsecuritypro.applock_activities.setting.LockSettingPreferenceActivity;
import com.norlezo.totalsecuritypro.applock_services.LoadAppListService;
import com.norlezo.totalsecuritypro.applock_services.LockService;
import com.norlezo.totalsecuritypro24.R;
import com.pelvara.service.MonitorShieldService;

import app.TestApps;
import app.TestViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;

/**
 * The app lock: splash routing, main screen, password screens and the lock service.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    public final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetTheLoadedApps() {
        LoadAppListService.lockInfos = null;
        LockService.unlockedPackage = null;
    }

    /**
     * Sets the usage-stats app-op for this app's uid and package; the splash checks it to decide
     * whether to ask for usage access.
     */
    public void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode("android:get_usage_stats", Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Builds the splash and runs two seconds of main-looper time so the work delayed behind its
     * fade has run.
     */
    public Applock_SplashActivity splashAfterFade() {
        Applock_SplashActivity splash = Robolectric.buildActivity(Applock_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * Pops the next entry from the activity's started queue, so repeated calls walk through starts
     * in order.
     */
    public String nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashStartsTheServicesAndRoutesAFirstStartToPasswordCreation() {
        // With app_lock_state on and usage access granted, the splash starts LoadAppListService,
        // then LockService. With no password yet it opens CreatePwdActivity and finishes.
        SpUtil.getInstance().preferences.edit().putBoolean("app_lock_state", true).commit();
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        Applock_SplashActivity splash = splashAfterFade();
        assertEquals(LoadAppListService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(LockService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(CreatePwdActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForThePasswordOnceOneIsSet() {
        // is_lock false is what saving a password writes, as the password test shows. The splash
        // then asks for the password for this app's own package. With app_lock_state unset, only
        // LoadAppListService starts and the service queue is then empty.
        SpUtil.getInstance().preferences.edit().putBoolean("is_lock", false).commit();
        Applock_SplashActivity splash = splashAfterFade();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GestureSelfUnlockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.norlezo.totalsecuritypro24", intent.getStringExtra("lock_package_name"));
        assertEquals("lock_from_lock_main_activity", intent.getStringExtra("lock_from"));
        assertEquals(LoadAppListService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void aSplashClosedDuringItsFadeOpensNothing() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // The whole lifecycle runs through destroy before the 2 s fade ends; the delayed work that
        // then runs must start no activity.
        Robolectric.buildActivity(Applock_SplashActivity.class).create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void usageAccessIsAskedForAndARefusalCloses() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccess";
        // A settings activity is registered for ACTION_USAGE_ACCESS_SETTINGS so that intent
        // resolves while access is refused.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        Applock_SplashActivity splash = splashAfterFade();

        UsagePermissionDialog dialog = (UsagePermissionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        // Returning with result code 0 while access is still refused finishes the splash and
        // dismisses the dialog.
        splash.onActivityResult(1, 0, null);
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainScreenCountsTabsSearchesOpensSettingsAndOffersTheSubscription() {
        TestApps.install("com.example.notes", "Notes", null, new String[0]);
        TestApps.install("com.example.chat", "Chat", null, new String[0]);
        PackageInfo dialer = TestApps.install("com.android.dialer", "Dialer", null, new String[0]);
        // The FLAG_SYSTEM change is reinstalled so the package manager sees it, giving one system
        // app and two user apps for the tab titles.
        dialer.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(dialer);
        AppLock_MainActivity activity = Robolectric.buildActivity(AppLock_MainActivity.class).setup().get();
        // The main screen first asks for exemption from battery optimization. The loop below idles
        // the main looper until the presenter's loadTask is FINISHED, since the loaded list
        // reaches the screen through that looper.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        while (activity.presenter.loadTask.getStatus() != AsyncTask.Status.FINISHED) shadowOf(Looper.getMainLooper()).idle();

        assertEquals("System apps (1)", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("User apps (2)", activity.tabLayout.getTabAt(1).getText().toString());
        // With no stored purchase, the purchase layout shows and a dialog containing "Go Premium"
        // is open.
        assertEquals(View.VISIBLE, activity.purchaseLayout.getVisibility());
        assertTrue(TestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Go Premium"));

        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Row order in the user tab is not fixed here, so the expected locked package is chosen
        // from the name shown on the toggled row.
        View userRow = ((RecyclerView) activity.fragments.get(1).getView()).getChildAt(0);
        userRow.findViewById(R.id.switch_lock).performClick();
        String lockedName = ((TextView) userRow.findViewById(R.id.tv_app_name)).getText().toString();
        assertEquals(Set.of("Notes".equals(lockedName) ? "com.example.notes" : "com.example.chat"), SpUtil.getInstance().getLockedPackages());

        activity.searchEdit.performClick();
        SearchDialog search = (SearchDialog) ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("cha");
        assertEquals("Chat", search.results.get(0).appName);
        assertEquals(1, search.results.size());
        AsyncTask<?, ?, ?> firstLoad = activity.presenter.loadTask;
        search.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the search starts a new loadTask, checked by identity against the task held
        // before, so the list reloads.
        assertTrue(activity.presenter.loadTask != firstLoad);

        // The settings menu item opens LockSettingPreferenceActivity.
        shadowOf(activity).clickMenuItem(R.id.menu_app_lock_settings);
        assertEquals(LockSettingPreferenceActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void aPasswordIsCreatedThenChecked() {
        CreatePwdActivity create = Robolectric.buildActivity(CreatePwdActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_pwd)).setText("1234");
        create.findViewById(R.id.btn_save).performClick();
        // Saving 1234 writes is_lock false and opens the main screen.
        assertFalse(SpUtil.getInstance().preferences.getBoolean("is_lock", true));
        assertEquals(AppLock_MainActivity.class.getName(), nextStarted(create));
        // Opening the main screen with a password set starts LockService and stops no service.
        Robolectric.buildActivity(AppLock_MainActivity.class).setup();
        assertEquals(LockService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(context).getNextStoppedService());

        Intent intent = new Intent(context, GestureSelfUnlockActivity.class).putExtra("lock_from", "lock_from_lock_main_activity");
        GestureSelfUnlockActivity unlock = Robolectric.buildActivity(GestureSelfUnlockActivity.class, intent).setup().get();
        EditText password = unlock.findViewById(R.id.et_pwd);
        password.setText("0000");
        unlock.findViewById(R.id.btn_unlock).performClick();
        // A wrong code, 0000, leaves the unlock screen open; the stored 1234 opens the main screen
        // and finishes it.
        assertFalse(unlock.isFinishing());
        password.setText("1234");
        unlock.findViewById(R.id.btn_unlock).performClick();
        assertEquals(AppLock_MainActivity.class.getName(), nextStarted(unlock));
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void theLockServiceLocksALockedAppInFrontUntilItIsUnlocked() {
        LockSettingPreferenceActivity settings = Robolectric.buildActivity(LockSettingPreferenceActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.switch_lock_state)).setChecked(true);
        assertTrue(SpUtil.getInstance().preferences.getBoolean("app_lock_state", false));
        assertEquals(MonitorShieldService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        assertEquals(LockService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());

        SpUtil.getInstance().setLocked("com.example.chat", true);
        SpUtil.getInstance().preferences.edit().putString("app_lock_pwd", "1234").commit();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Chat is marked locked and the password written straight to preferences. A foreground
        // event one second old makes chat the front app when the service is created and the looper
        // idled.
        shadowOf(usage).addEvent("com.example.chat", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        LockService service = Robolectric.buildService(LockService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(context).getNextStartedActivity();
        // The started lock screen names chat as the package to unlock.
        assertEquals("com.example.chat", lock.getStringExtra("lock_package_name"));

        GestureSelfUnlockActivity unlock = Robolectric.buildActivity(GestureSelfUnlockActivity.class, lock).setup().get();
        ((EditText) unlock.findViewById(R.id.et_pwd)).setText("1234");
        unlock.findViewById(R.id.btn_unlock).performClick();
        // A correct unlock records chat in the static unlockedPackage; one more second of
        // main-looper time then starts no further lock screen for it.
        assertEquals("com.example.chat", LockService.unlockedPackage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(context).getNextStartedActivity());
        service.onDestroy();
    }

    @Test
    public void aPaidSubscriptionHidesTheOffer() {
        // A value stored under the subscription key in billing_purchases counts as a purchase: the
        // purchase layout is gone and no offer dialog opens.
        context.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE).edit()
                .putString("norlezo_unlock.features_total.security.subscription01", "token").commit();
        AppLock_MainActivity activity = Robolectric.buildActivity(AppLock_MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.purchaseLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
