/*
 * Robolectric tests that walk the antivirus flow end to end. Each test installs packages through
 * TestApps, registers cache sizes or a boot receiver, and binds MonitorShieldService, whose lists
 * the screens both read and change. The scan fills menaceCache, the results screen reads
 * problemStore and runningApps, and ignoring or restoring moves a problem between problemStore and
 * ignoredStore. Assertions read view texts, the service's lists and the next intent Robolectric
 * recorded as started.
 */
package com.pelvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvara.activities.IgnoredListActivity;
import com.pelvara.activities.SafeActivity;
import com.pelvara.activities.ScanningActivity;
import com.pelvara.activities.ScanningResultActivity;
import com.pelvara.fragment.ApplicationFragment;
import com.pelvara.fragment.PhoneBoostFragment;
import com.pelvara.fragment.ProblemDetailFragment;
import com.pelvara.service.MonitorShieldService;
import com.norlezo.totalsecuritypro24.R;

import app.TestApps;
import app.TestViews;
import app.adapter.ScanResultAdapter;
import app.model.ApkEntry;
import app.model.AppProblem;
import app.model.IgnoredCounter;
import app.security.model.PermissionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The antivirus screens as the app joins them: scan, results, problem detail, ignored list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a cache size for the package on the default volume for the current user, building
     * the stats with FeatureScreensTest.cache.
     */
    public static void cacheOf(String packageName, long bytes) throws Exception {
        StorageStatsManager stats = (StorageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_STATS_SERVICE);
        shadowOf(stats).addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), FeatureScreensTest.cache(bytes));
    }

    /**
     * Builds a new problem on each call, with SEND_SMS at type 3 and READ_CONTACTS at type 2; the
     * ignored-list test compares a fresh copy with the stored one, so that check relies on
     * AppProblem equality going by content.
     */
    public static AppProblem spyProblem() {
        AppProblem problem = new AppProblem("com.example.spy");
        problem.permissions.add(new PermissionInfo("android.permission.SEND_SMS", 3));
        problem.permissions.add(new PermissionInfo("android.permission.READ_CONTACTS", 2));
        return problem;
    }

    /**
     * The risky app is the last package scanned and its receiver the one privacy step, so each
     * phase's count rises on its last step.
     */
    @Test
    public void scanFindsTheRiskyAppAndOpensTheResults() throws Exception {
        // The clean app passes com.android.vending as its third argument and the trusted one holds
        // SEND_SMS, yet neither is flagged: only the spy ends up in menaceCache.
        TestApps.install("com.example.clean", "Clean", "com.android.vending", new String[0]);
        TestApps.install("com.google.android.trusted", "Trusted", null, new String[0], "android.permission.SEND_SMS");
        TestApps.install("com.example.spy", "Spy", null, new String[]{"com.airpush.AdActivity", "com.example.spy.Settings"},
                "android.permission.SEND_SMS", "android.permission.READ_CONTACTS", "android.permission.VIBRATE");
        // Registered with the package manager so that queries for ACTION_BOOT_COMPLETED resolve to
        // the spy's receiver.
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.spy";
        receiver.activityInfo.name = "com.example.spy.Boot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), receiver);
        cacheOf("com.example.spy", 40 * 1024);
        MonitorShieldService service = TestApps.bindMonitor();

        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        // the steps run on a worker thread; the last phase's fly animation then needs 0.8 s
        while (activity.task.getStatus() != AsyncTask.Status.FINISHED) idle();
        // One second on the clock covers that animation, after which the scan has started the
        // results screen and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, service.menaceCache.size());
        AppProblem problem = (AppProblem) service.menaceCache.get(0);
        assertEquals("com.example.spy", problem.packageName);
        // Three permissions were requested but only two are kept, the first with type 3; of the
        // spy's two listed activities, only one is counted.
        assertEquals(2, problem.permissions.size());
        assertEquals(3, problem.permissions.get(0).type);
        assertEquals(1, problem.activities.size());
        assertTrue(problem.isHighRisk());
        assertEquals(1, activity.task.threatAppCount);
        assertEquals("1", activity.task.issuesText.getText().toString());
        assertEquals("1", activity.task.privacyIssuesText.getText().toString());
        assertEquals("40MB", activity.task.boosterIssuesText.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanningResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Results card -> problem list -> detail -> ignore, which leaves no issue and opens the safe
     * screen; the offer shows while unpaid.
     */
    @Test
    public void resultsListDetailAndIgnoreLeadToTheSafeScreen() throws Exception {
        TestApps.install("com.example.spy", "Spy", null, new String[0]);
        // (3 * 1024 + 200) * 1024 bytes is 3272 KB, about 3.2 MB, which the junk card shows as
        // "3", without the fraction.
        cacheOf("com.example.spy", (3 * 1024 + 200) * 1024);
        MonitorShieldService service = TestApps.bindMonitor();
        service.problemStore.add(spyProblem());
        ApkEntry game = new ApkEntry();
        // A running app of size 2048, which the boost card shows as "2".
        game.size = 2048;
        service.runningApps.add(game);

        ScanningResultActivity activity = Robolectric.buildActivity(ScanningResultActivity.class).setup().get();
        idle();
        assertEquals("Found 1 issues", activity.tv_num_of_issues.getText().toString());
        assertEquals(View.VISIBLE, activity.card_view_recommend_app.getVisibility());
        assertTrue(TestViews.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Go Premium"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("3", activity.tv_junk_files_size.getText().toString());
        assertEquals(View.GONE, activity.result_app_lock.getVisibility());
        assertEquals("2", activity.tv_phone_boost.getText().toString());
        // The booster card brings up a PhoneBoostFragment tagged PHONEBOOST.
        activity.result_booster.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PHONEBOOST") instanceof PhoneBoostFragment);
        service.runningApps.clear();

        // The applications card hides the result layout and shows a list whose first row is the
        // "Applications" header and whose second is the spy with its risk label.
        activity.result_application.performClick();
        idle();
        assertEquals(View.GONE, activity.result_layout.getVisibility());
        ApplicationFragment applications = (ApplicationFragment) activity.getSupportFragmentManager().findFragmentByTag("APPLICATION");
        RecyclerView list = (RecyclerView) applications.getView();
        assertEquals(List.of("Applications"), TestViews.texts(list.getChildAt(0)));
        assertEquals(List.of("Spy", "High risk"), TestViews.texts(list.getChildAt(1)));

        ((ScanResultAdapter.ScanItemViewHolder) list.getChildViewHolder(list.getChildAt(1))).layoutView.performClick();
        idle();
        ProblemDetailFragment detail = (ProblemDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("PROBLEM_DETAIL");
        RecyclerView warnings = detail.getView().findViewById(R.id.list);
        // The spy gets three warnings: its permission rows and, last, the Play one, since it was
        // installed with a null third argument where the clean app in the scan test passes
        // com.android.vending.
        assertEquals(3, warnings.getAdapter().getItemCount());
        assertEquals("Permission used by malware", TestViews.texts(warnings.getChildAt(0)).get(0));
        assertEquals("Not installed from Google Play", TestViews.texts(warnings.getChildAt(2)).get(0));

        // Ignoring empties problemStore and raises a counter that a new IgnoredCounter reads back,
        // so the count outlives the instance; it also empties the applications list and, with no
        // issue left, starts SafeActivity.
        detail.getView().findViewById(R.id.btn_ignore).performClick();
        idle();
        assertEquals(0, service.problemStore.size());
        assertEquals(1, new IgnoredCounter(activity).getCount());
        assertEquals(0, applications.adapter.getItemCount());
        assertEquals(SafeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ignoredListMovesAProblemBackToTheProblems() {
        TestApps.install("com.example.spy", "Spy", null, new String[0]);
        MonitorShieldService service = TestApps.bindMonitor();
        service.ignoredStore.add(spyProblem());
        // Saved before the activity is built; the activity then lists the spy by its label.
        service.ignoredStore.save();

        IgnoredListActivity activity = Robolectric.buildActivity(IgnoredListActivity.class).setup().get();
        idle();
        assertEquals("1 apps ignored", activity.statusView.getText().toString());
        View row = activity.list.getChildAt(0);
        assertEquals(List.of("Spy"), TestViews.texts(row));

        // A row tap opens an AlertDialog whose positive button moves the problem back to
        // problemStore, after which the count text and the list refresh.
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(spyProblem()), service.problemStore);
        assertEquals(0, service.ignoredStore.size());
        assertEquals("0 apps ignored", activity.statusView.getText().toString());
        assertEquals(0, activity.list.getAdapter().getItemCount());
    }
}
