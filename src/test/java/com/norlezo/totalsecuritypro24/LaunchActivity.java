/*
 * Starts one activity, named by the activity system property and defaulting to MainActivity, at
 * the screen qualifiers from the qualifiers property. It prints the activity's view tree and saves
 * a PNG of its decor view. A real MonitorShieldService is created and registered with the shadow
 * application before the activity is set up, so screens that bind to it receive its binder. Native
 * graphics mode makes the drawn bitmap hold rendered pixels.
 */
package com.norlezo.totalsecuritypro24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvara.service.MonitorShieldService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts one Activity under Robolectric, prints its view tree and saves a PNG of it.
 * mvn -q test -Dtest=LaunchActivity [-Dactivity=com.pelvara.activities.ScanningActivity] [-Dqualifiers=w360dp-h640dp-xhdpi] [-Dscreenshot=out.png]
 * Without -Dactivity it starts the launcher; a plain `mvn verify` leaves it out (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivity {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.norlezo.totalsecuritypro24.MainActivity");
        // Qualifiers are applied before the activity is built so its resources and layout use that
        // screen size and density.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        // An unknown name makes Class.forName throw ClassNotFoundException; a class that is not an
        // Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // Robolectric creates no bound service itself: screens that bind the monitor get a real one
        MonitorShieldService service = Robolectric.buildService(MonitorShieldService.class).create().get();
        // Registered before setup so a bind made while the activity is created is answered with
        // the service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, MonitorShieldService.class), service.onBind(null));
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup()) {
            // Idling runs work the activity posted during setup, so the tree is measured and laid
            // out before printing and drawing.
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            print(root, "");
            // The bitmap takes the decor view's laid-out size; a view with zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot", "target/screenshots/" + type.getSimpleName() + ".png"));
            // getAbsoluteFile gives a bare file name such as out.png a parent directory, which
            // mkdirs creates if missing.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + out.getAbsolutePath());
        }
    }

    /**
     * Prints one line per view, depth first, two more spaces per level: class, id entry, position
     * and size in pixels, any non-visible state and any text, for example a TextView at 0,48 of
     * 360×96 with its quoted text.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // An id with no resource entry, such as one set in code, is shown in hex instead.
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
