/*
 * Robolectric tests of PermissionWarningAdapter's rows for app problems and the system item, and
 * of ScanResultAdapter's sections and row removal.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.norlezo.totalsecuritypro24.R;

import app.model.AppInfoItem;
import app.model.AppProblem;
import app.scan.ScanProblem;
import app.security.model.PermissionInfo;
import app.security.model.WarningEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the result and detail lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAdaptersTest {
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reduces the adapter rows to their titles so a whole list can be compared at once.
     */
    public List<String> titles(List<WarningEntry> entries) {
        List<String> titles = new ArrayList<>();
        for (WarningEntry entry : entries) titles.add(entry.title);
        return titles;
    }

    @Test
    public void warningRowsFollowTheTypeAndTheFirstMatchingToken() {
        AppProblem problem = new AppProblem("com.example.app");
        problem.permissions.add(new PermissionInfo("android.permission.WRITE_APN_SETTINGS", 3));
        problem.permissions.add(new PermissionInfo("android.permission.READ_SMS", 2));
        problem.permissions.add(new PermissionInfo("android.permission.READ_PHONE_STATE", 2));
        problem.permissions.add(new PermissionInfo("android.permission.FOO", 2));
        problem.permissions.add(new PermissionInfo("android.permission.CAMERA", 1));

        PermissionWarningAdapter adapter = new PermissionWarningAdapter(context, problem);

        assertEquals(Arrays.asList(context.getString(R.string.malware_perm_title), context.getString(R.string.read_your_sms),
                context.getString(R.string.phone_data_shared), "android.permission.FOO", "",
                context.getString(R.string.title_installedGPlay)), titles(adapter.items));
        assertEquals(context.getString(R.string.malicious_perm, "android.permission.WRITE_APN_SETTINGS"), adapter.items.get(0).summary);
        assertEquals(context.getString(R.string.read_phone_message), adapter.items.get(2).summary);
        assertEquals("android.permission.FOO", adapter.items.get(3).summary);
        assertEquals("", adapter.items.get(4).summary);
        assertNotNull(adapter.items.get(4).icon);
    }

    @Test
    public void aPlayAppWithoutPermissionsHasNoRowAndASystemItemHasItsOwn() {
        AppProblem problem = new AppProblem("com.example.app");
        problem.trustedInstaller = true;
        assertEquals(0, new PermissionWarningAdapter(context, problem).getItemCount());

        PermissionWarningAdapter adapter = new PermissionWarningAdapter(context, new AppInfoItem());
        assertEquals(Arrays.asList(context.getString(R.string.usb_debugging_title)), titles(adapter.items));
        assertEquals(context.getString(R.string.usb_debugging_summary), adapter.items.get(0).summary);
    }

    /**
     * Rows: header, apps, header, system items; a section left empty loses its header.
     */
    @Test
    public void resultSectionsAndRemoval() {
        AppProblem first = new AppProblem("com.example.one");
        AppProblem second = new AppProblem("com.example.two");
        ArrayList<ScanProblem> problems = new ArrayList<>(Arrays.asList(first, new AppInfoItem(), second));
        ScanResultAdapter adapter = new ScanResultAdapter(context, problems);
        assertEquals(2, adapter.x(0));
        assertEquals(1, adapter.x(1));
        // Five rows: two headers, two apps and one system item.
        assertEquals(5, adapter.getItemCount());

        adapter.removeItem(first);
        assertEquals(Arrays.asList(second), adapter.appProblems);
        // One app row goes; both headers stay because both sections still have items.
        assertEquals(4, adapter.getItemCount());

        // A new AppInfoItem is enough to remove the one in the list.
        adapter.removeItem(new AppInfoItem());
        assertEquals(0, adapter.x(1));
        // Only the app header and the remaining app are left.
        assertEquals(2, adapter.getItemCount());
    }
}
