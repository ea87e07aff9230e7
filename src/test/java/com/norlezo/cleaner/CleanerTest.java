/*
 * Exercises the cleaner feature under Robolectric. The JunkScan and CleanerAnimation screens are
 * driven by moving the paused main looper's clock forward, so their delayed steps run only when a
 * test lets that time pass. Three receivers are called directly with handmade intents. The
 * RotateLoading spinner is built from an attribute set and drawn onto a bitmap canvas so its
 * per-frame fields can be read after each draw.
 */
package com.norlezo.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import com.norlezo.totalsecuritypro24.R;

import app.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The cleaner screens, its receivers and its spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    public final Application context = RuntimeEnvironment.getApplication();

    /**
     * idleFor runs every main-looper task that falls due within the span and moves the clock by
     * the full amount.
     */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void junkScanAddsAndRemovesRowsThenReportsTheAmountAndCloses() {
        long start = SystemClock.uptimeMillis();
        Intent intent = new Intent(context, JunkScan.class).putExtra("junk", "12");
        JunkScan scan = Robolectric.buildActivity(JunkScan.class, intent).setup().get();
        // The screen's delays count from setup, so this first wait is measured from the uptime
        // taken before setup: the clock lands 4500 ms after start, however long setup itself took.
        advance(start + 4500 - SystemClock.uptimeMillis());
        // By then four rows are listed, and the first row's path is the app's data directory.
        assertEquals(4, scan.junkAdapter.getItemCount());
        assertEquals(context.getApplicationInfo().dataDir, scan.junkItems.get(0).path);
        advance(4000);
        assertEquals(0, scan.junkAdapter.getItemCount());
        // At 8500 ms every row is gone and the summary shows the junk extra, 12, as megabytes.
        assertEquals("12 MB of Junk Files Are Cleared", scan.scanningText.getText().toString());
        assertFalse(scan.isFinishing());
        // The screen is not finishing until a further 4500 ms, 13000 ms after start.
        advance(4500);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void cleanerAnimationRunsBehindTheBillingCheckAndCloses() {
        CleanerAnimation cleaner = Robolectric.buildActivity(CleanerAnimation.class).setup().get();
        // The action bar is hidden and layoutContainer2 shows at start; after 5 s the doneRocket
        // is gone and the activity is finishing.
        assertFalse(cleaner.getActionBar().isShowing());
        assertEquals(View.VISIBLE, cleaner.layoutContainer2.getVisibility());
        assertEquals(View.GONE, cleaner.layoutContainer1.getVisibility());
        advance(5000);
        assertEquals(View.GONE, cleaner.doneRocket.getVisibility());
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void receiversPostTheNotificationToastTheAppAndStoreTheJunkFlag() {
        Notification notification = new Notification.Builder(context, "my_channel_01").setContentTitle("Clean now").build();
        // Alarm_Notif posts the notification carried in the intent extras under the id from
        // notification-id, 7 here.
        new Alarm_Notif().onReceive(context, new Intent().putExtra("notification", notification).putExtra("notification-id", 7));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Clean now", shadowOf(manager).getNotification(7).extras.getString(Notification.EXTRA_TITLE));

        PackageInfo notes = TestApps.install("com.example.notes", "Notes", null, new String[0]);
        // The label is set on the application info and the package installed again, so the package
        // manager returns "Notes" as the label the toast text contains.
        notes.applicationInfo.nonLocalizedLabel = new SpannedString("Notes");
        shadowOf(context.getPackageManager()).installPackage(notes);
        new ApplicationListener().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("Notes Is Optimized by Fast Cleaner & Battery Saver.", text.getText().toString());
        // The toast record is reset so the next assertion sees only what this second add produces:
        // no toast for that package name.
        ShadowToast.reset();
        new ApplicationListener().onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:fast.ic_cleaner.battery.saver")));
        assertNull(ShadowToast.getLatestToast());

        // JunkAlaram1 stores "1" under junk in the pharid preferences.
        new JunkAlaram1().onReceive(context, new Intent());
        assertEquals("1", context.getSharedPreferences("pharid", 0).getString("junk", null));
    }

    @Test
    public void spinnerReadsItsAttributesAndTurnsEachFrame() {
        RotateLoading spinner = new RotateLoading(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loading_color, "#ff0000")
                .addAttribute(R.attr.loading_speed, "12")
                .addAttribute(R.attr.loading_width, "4px")
                .addAttribute(R.attr.shadow_position, "3")
                .build());
        // Attributes read at construction: red as ARGB, a 4 px stroke, a shadow offset of 3, and a
        // sweep step of 3 for a speed of 12.
        assertEquals(0xffff0000, spinner.color);
        assertEquals(4, spinner.strokeWidth);
        assertEquals(3, spinner.shadowOffset);
        assertEquals(3f, spinner.sweepStep, 0f);

        // Layout gives the view 100×100 bounds to draw in, and spinning is set directly so draw
        // advances the angles; after one frame the start angle is 22 and the sweep 13.
        spinner.layout(0, 0, 100, 100);
        spinner.spinning = true;
        spinner.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(22, spinner.startAngle);
        assertEquals(13f, spinner.sweepAngle, 0f);
    }

    @Test
    public void aFastSpinnerShrinksToTheBottomAndGrowsAgain() {
        RotateLoading spinner = new RotateLoading(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loading_speed, "20").build());
        spinner.layout(0, 0, 100, 100);
        spinner.spinning = true;
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // At speed 20, 46 frames are enough for the arc to shrink to its lower bound and turn
        // back: growing is set and the sweep reads 15.
        for (int frame = 0; frame < 46; frame++) spinner.draw(canvas);
        assertTrue(spinner.growing);
        assertEquals(15f, spinner.sweepAngle, 0f);
    }
}
