/*
 * Robolectric tests that the app's Glide request classes keep their own types through chained
 * calls and clones. Options set on the manager apply to builders it creates, and locked options
 * can still be copied and changed as copies.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.RequestOptions;
import com.pelvara.wifisec.MyAppGlideModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Typed image requests: every builder and option made or changed keeps the app's types.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDrawableRequestKeepsItsTypeThroughTheChain() {
        assertTrue(new MyAppGlideModule().isManifestParsingEnabled());
        // A no-op lifecycle, so the manager is not tied to any activity or fragment.
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        };
        AppRequestManager manager = new AppRequestManager(Glide.get(context), lifecycle, null, context);
        // Becomes the default for every builder this manager creates, so the drawable request gets
        // the 10 by 10 override.
        manager.setRequestOptions(new RequestOptions().override(10, 10));
        Drawable drawable = new ColorDrawable(0xff00ff00);

        AppRequestBuilder<Drawable> builder = manager.loadDrawable(drawable);
        // Loading a Drawable object directly turns disk caching off.
        assertSame(DiskCacheStrategy.NONE, builder.getDiskCacheStrategy());
        assertEquals(10, builder.getOverrideWidth());
        // Chained options and clones must return the app's builder type, not Glide's base type.
        assertTrue(builder.diskCacheStrategy(DiskCacheStrategy.ALL) instanceof AppRequestBuilder);
        assertTrue(builder.clone() instanceof AppRequestBuilder);
        assertNotSame(builder, builder.clone());
        assertTrue(manager.asBitmap() instanceof AppRequestBuilder);
    }

    @Test
    public void lockingChangesTheOptionsThemselvesAndCopiesStayAppOptions() {
        AppRequestOptions options = new AppRequestOptions();
        // lock returns the same instance rather than a copy.
        assertSame(options, options.lock());
        assertTrue(options.isLocked());
        AppRequestOptions copy = options.clone();
        assertNotSame(options, copy);
        // Glide refuses changes to locked options, so the change is made on the clone, which must
        // stay an AppRequestOptions.
        assertTrue(copy.override(10, 10) instanceof AppRequestOptions);
    }
}
