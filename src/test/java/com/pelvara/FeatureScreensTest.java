/*
 * Robolectric tests that build the app's feature activities from intents and check where each one
 * leads. They do this by popping the intents that Robolectric records as started, since none is
 * actually launched. Each test first sets up what a screen reads, such as installed packages,
 * running processes, cache sizes or permissions, and only then builds the activity. The main
 * looper runs queued work only when a test idles it.
 */
package com.pelvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.activities.PhoneInfoActivity;
import com.pelvara.activities.UninstallerActivity;
import com.pelvara.cooler.FragmentWrapperActivity;
import com.pelvara.wifisec.ui.CommonSplashActivity;
import com.pelvara.wifisec.ui.WifiSecurityActivity;

import app.TestApps;
import app.TestViews;
import app.adapter.AppListAdapter;
import app.adapter.UninstallAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * The feature splash and the booster, junk, CPU and uninstaller screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {
    public final Application context = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already due on the main looper without moving its clock, so work posted with
     * a delay stays queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The 2 s clock advance lets delayed work posted during setup run, which is when the splash
     * starts its target or asks for permissions; a null target reaches the splash as a null extra.
     */
    public CommonSplashActivity splashAfterFade(String target) {
        Intent intent = new Intent(context, CommonSplashActivity.class).putExtra("target", target);
        CommonSplashActivity splash = Robolectric.buildActivity(CommonSplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * Needs setup() to have committed a fragment tagged with the same code whose root view is the
     * list; otherwise getView() throws or the cast fails.
     */
    public RecyclerView wrapperList(String code) {
        Intent intent = new Intent(context, FragmentWrapperActivity.class).putExtra("CODE_ACTIVITY", code);
        FragmentWrapperActivity activity = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup().get();
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(code).getView();
    }

    @Test
    public void splashOpensTheFeatureItsTargetNames() {
        // The booster target opens the wrapper with code PHONEBOOSTER rather than a screen of its
        // own.
        Intent booster = shadowOf(splashAfterFade("booster")).getNextStartedActivity();
        assertEquals(FragmentWrapperActivity.class.getName(), booster.getComponent().getClassName());
        assertEquals("PHONEBOOSTER", booster.getStringExtra("CODE_ACTIVITY"));
        Intent uninstaller = shadowOf(splashAfterFade("uninstaller")).getNextStartedActivity();
        assertEquals(UninstallerActivity.class.getName(), uninstaller.getComponent().getClassName());
        CommonSplashActivity unknown = splashAfterFade(null);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void wifiSecurityWaitsForBothPermissions() {
        CommonSplashActivity splash = splashAfterFade("wifi_security");
        // Both permissions are asked for in this order, and Robolectric also records the request
        // as a started REQUEST_PERMISSIONS intent, which the next line pops.
        assertEquals(List.of("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"),
                List.of(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());

        // Granting before the result arrives keeps any permission check the splash makes in step
        // with the result array.
        shadowOf(context).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // 0 is PackageManager.PERMISSION_GRANTED for both entries; the request code is 0.
        splash.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, new int[]{0, 0});
        assertEquals(WifiSecurityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedPermissionClosesTheWifiSplash() {
        CommonSplashActivity splash = splashAfterFade("wifi_security");
        // Pops the permission intent so the null check below sees only what starts after the
        // refusal.
        shadowOf(splash).getNextStartedActivity();
        // -1 is PackageManager.PERMISSION_DENIED for both entries.
        splash.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, new int[]{-1, -1});
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * Robolectric's ActivityManager has no memory figures for other processes: each gets 2 MB here.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // PSS is counted in kilobytes, so 2048 is 2048 / 1024 = 2 MB, the "2MB" the booster
            // row shows.
            info.dalvikPss = 2048;
            // One entry comes back whatever pids holds, matching the single process the booster
            // test registers.
            return new Debug.MemoryInfo[]{info};
        }
    }

    @Test
    @Config(shadows = ProcessMemory.class)
    public void boosterListsRunningAppsAndACheckboxTogglesTheSelection() {
        TestApps.install("com.example.game", "Game", null, new String[0]);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.game", 1234, new String[]{"com.example.game"});
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));

        RecyclerView list = wrapperList("PHONEBOOSTER");
        // The row's texts in view order: the label, the memory from the shadow, then an empty
        // text.
        assertEquals(List.of("Game", "2MB", ""), TestViews.texts(list.getChildAt(0)));
        CheckBox checkBox = list.getChildAt(0).findViewById(R.id.checkbox_application);
        assertTrue(checkBox.isChecked());
        // A click on the preselected box clears the selected flag of the matching entry in the
        // adapter's apps list.
        checkBox.performClick();
        assertFalse(((AppListAdapter) list.getAdapter()).apps.get(0).selected);
    }

    @Test
    public void junkFilesListTheCachesLargestFirst() throws Exception {
        TestApps.install("com.example.small", "Small", null, new String[0]);
        TestApps.install("com.example.large", "Large", null, new String[0]);
        StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.small", Process.myUserHandle(), cache(2048));
        shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, "com.example.large", Process.myUserHandle(), cache(10240));

        RecyclerView list = wrapperList("JUNKCLEANER");
        // Small was installed first, yet Large heads the list: rows go by cache size, 10240 bytes
        // before 2048, shown as 10Kb and 2Kb.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("Large", "10Kb"), TestViews.texts(list.getChildAt(0)));
        assertEquals(List.of("Small", "2Kb"), TestViews.texts(list.getChildAt(1)));
    }

    /**
     * StorageStats has no public constructor, so reflection uses its hidden no-argument one and
     * sets the hidden cacheBytes field that getCacheBytes reads; every other figure stays 0, and
     * any reflection failure propagates.
     */
    public static StorageStats cache(long bytes) throws Exception {
        StorageStats stats = StorageStats.class.getDeclaredConstructor().newInstance();
        java.lang.reflect.Field field = StorageStats.class.getDeclaredField("cacheBytes");
        field.setAccessible(true);
        field.setLong(stats, bytes);
        return stats;
    }

    @Test
    public void coolerOpensTheCpuScreenWhichShowsTheUsage() throws Exception {
        Intent intent = new Intent(context, FragmentWrapperActivity.class).putExtra("CODE_ACTIVITY", "COOLER");
        FragmentWrapperActivity wrapper = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup().get();
        // With code COOLER the wrapper starts PhoneInfoActivity instead of showing a list, so the
        // next line builds that screen itself.
        assertEquals(PhoneInfoActivity.class.getName(), shadowOf(wrapper).getNextStartedActivity().getComponent().getClassName());

        ActivityController<PhoneInfoActivity> controller = Robolectric.buildActivity(PhoneInfoActivity.class).setup();
        // Waits in real time rather than on the looper clock, then idles so that whatever was
        // posted back to the main thread in that time reaches the CPU text.
        Thread.sleep(1500);
        idle();
        // Only the shape, whole digits followed by a percent sign, is checked.
        assertTrue(controller.get().tvInfoCPU.getText().toString().matches("\\d+%"));
        controller.destroy();
    }

    @Test
    public void uninstallerCountsTheSelectionAndAsksTheSystemToUninstall() {
        TestApps.install("com.example.notes", "Notes", null, new String[0]);
        TestApps.install("com.example.atlas", "Atlas", null, new String[0]);
        UninstallerActivity activity = Robolectric.buildActivity(UninstallerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        CheckBox checkBox = list.getChildAt(0).findViewById(R.id.checkbox);
        // The first row follows the order of items, not the order of installation, so its package
        // is read from items.
        String first = activity.items.get(0).packageName;

        // selectedCountView and selectedPackages are static; each click toggles the package in or
        // out and rewrites "N selected".
        checkBox.performClick();
        assertEquals("1 selected", UninstallerActivity.selectedCountView.getText().toString());
        assertEquals(List.of(first), UninstallerActivity.selectedPackages);
        checkBox.performClick();
        assertEquals("0 selected", UninstallerActivity.selectedCountView.getText().toString());
        assertTrue(UninstallerActivity.selectedPackages.isEmpty());
        // A third click leaves the app selected, so the checks after the uninstall show that the
        // reload empties the selection.
        checkBox.performClick();

        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + first, delete.getDataString());
        // Removing the package and then calling onResume directly acts out the return from the
        // system uninstaller; the idle runs any work the reload posted.
        shadowOf(context.getPackageManager()).removePackage(first);
        activity.onResume();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        assertEquals(activity.items.get(0).name, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("0 selected", UninstallerActivity.selectedCountView.getText().toString());
        assertTrue(UninstallerActivity.selectedPackages.isEmpty());

        // A fresh adapter given true as its third argument still binds the first row unchecked;
        // the holder is created and bound by hand, with the list as its parent.
        UninstallAdapter checkedFirst = new UninstallAdapter(activity, activity.items, true);
        UninstallAdapter.UninstallViewHolder holder = checkedFirst.onCreateViewHolder(list, 0);
        checkedFirst.onBindViewHolder(holder, 0);
        assertFalse(holder.checkBox.isChecked());
    }
}
