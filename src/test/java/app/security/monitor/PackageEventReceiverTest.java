/*
 * Drives the package-event receiver with real broadcasts while a monitor service is bound, then
 * checks the service's menaceCache and whiteList, an IgnoreStore named "menaces", and any posted
 * notifications. Each test binds the monitor through TestApps.bindMonitor and installs fake
 * packages before broadcasting, because the receiver acts on the running monitor and on installed
 * package data. The last test shows that once the service is destroyed the receiver's static
 * monitor is null and a new install changes nothing.
 */
package app.security.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pelvara.service.MonitorShieldService;

import app.TestApps;
import app.model.AppProblem;
import app.model.IgnoreStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * New installs and removals as the running monitor receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageEventReceiverTest {
    /**
     * Robolectric's application; broadcasts, system services and shared preferences in every
     * helper and test go through it.
     */
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts the package name in a package: URI, the form the receiver reads it from, then idles the
     * main looper so delivery has finished before the caller asserts.
     */
    public void broadcast(String action, String packageName) {
        context.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gathers the title extra of every notification the shadow manager holds, in the order it
     * returns them, so a whole run of reports can be compared as one list.
     */
    public List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    @Test
    public void aRiskyInstallIsKeptAndItsRemovalDropsIt() {
        MonitorShieldService service = TestApps.bindMonitor();
        // Installed with an installer package name and a single permission; the receiver is
        // expected to keep it and record exactly that one permission.
        TestApps.install("com.example.spy", "Spy", "com.android.vending", new String[0], "android.permission.READ_CONTACTS");

        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.spy");
        // Kept both in the service's cache and in the persisted store, read back through a new
        // IgnoreStore over the same name; a kept install posts no notification.
        assertEquals(1, service.menaceCache.size());
        assertEquals(1, ((AppProblem) new IgnoreStore(context, "menaces").get(0)).permissions.size());
        assertTrue(notificationTitles().isEmpty());

        service.whiteList.add(new AppProblem("com.example.spy"));
        // Sent without idling: the idle inside the next broadcast delivers this flagged removal
        // and the new add in order, which together form an update that neither duplicates the
        // entry nor drops the whiteList item.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.spy")).putExtra(Intent.EXTRA_REPLACING, true));
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.spy");
        assertEquals(1, service.menaceCache.size());
        assertEquals(1, service.whiteList.size());

        // A plain removal, without EXTRA_REPLACING, clears the package from the cache, the
        // persisted store and the whiteList.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.spy");
        assertEquals(0, service.menaceCache.size());
        assertEquals(0, new IgnoreStore(context, "menaces").size());
        assertEquals(0, service.whiteList.size());
    }

    @Test
    public void trustedAndCleanInstallsAreReportedNotKept() {
        MonitorShieldService service = TestApps.bindMonitor();
        // No installer name for the first package; the second has one installer name and one
        // harmless-looking permission.
        TestApps.install("com.google.android.maps", "Maps", null, new String[0], "android.permission.ACCESS_FINE_LOCATION");
        TestApps.install("com.example.clean", "Clean", "com.android.vending", new String[0], "android.permission.VIBRATE");

        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.google.android.maps");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.clean");

        // Neither is kept; each posts one notification whose title starts with the app label, in
        // broadcast order.
        assertEquals(List.of("Maps is trusted", "Clean is secure"), notificationTitles());
        assertEquals(0, service.menaceCache.size());
    }

    @Test
    public void nothingIsKeptWhenSavingThreatsIsOffOrTheMonitorIsGone() {
        MonitorShieldService service = TestApps.bindMonitor();
        TestApps.install("com.example.sideloaded", "Sideloaded", null, new String[0]);
        // commit writes synchronously, so the receiver reads save_threats as false when the add
        // arrives.
        context.getSharedPreferences("Settings", 0).edit().putBoolean("save_threats", false).commit();
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.sideloaded");
        assertEquals(0, service.menaceCache.size());

        context.getSharedPreferences("Settings", 0).edit().putBoolean("save_threats", true).commit();
        // Destroying the service clears the receiver's static monitor; the receiver is then called
        // directly, with saving back on, to show that an add without a monitor keeps nothing.
        service.onDestroy();
        assertNull(PackageEventReceiver.monitor);
        new PackageEventReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sideloaded")));
        assertEquals(0, service.menaceCache.size());
    }
}
