package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.pelvara.wifisec.MyAppGlideModule;

import i.f.a.n.n.k_2;
import i.f.a.r.d;
import i.f.a.r.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Typed image requests: every builder and option made or changed keeps the app's types.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {
    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDrawableRequestKeepsItsTypeThroughTheChain() {
        assertTrue(new MyAppGlideModule().isManifestParsingEnabled());
        AppRequestManager manager = new AppRequestManager(new i.f.a.c(), null, null, context);
        manager.o(new e_2());
        Drawable drawable = new ColorDrawable(0xff00ff00);

        AppRequestBuilder<Drawable> builder = manager.loadDrawable(drawable);
        assertSame(drawable, builder.G);
        assertTrue(builder.J);
        assertTrue(builder.f(k_2.a) instanceof AppRequestBuilder);
        assertTrue(builder.clone() instanceof AppRequestBuilder);
        assertNotSame(builder, builder.clone());
        assertTrue(manager.j() instanceof AppRequestBuilder);
    }

    @Test
    public void listenersSkipNullAndTransitionOptionsMustBeGiven() {
        AppRequestBuilder<Drawable> builder = new AppRequestManager(new i.f.a.c(), null, null, context).loadDrawable(null);
        d listener = new d() {
        };
        builder.w(null).w(listener).w(listener);
        assertEquals(Arrays.asList(listener, listener), builder.H);
        try {
            builder.setTransitionOptions(null);
            throw new AssertionError("null accepted");
        } catch (NullPointerException e) {
            assertEquals("Argument must not be null", e.getMessage());
        }
    }

    @Test
    public void lockingChangesTheOptionsThemselvesAndCopiesStayAppOptions() {
        AppRequestOptions options = new AppRequestOptions();
        assertSame(options, options.i());
        assertTrue(options.u);
        Object copy = options.clone();
        assertTrue(copy instanceof AppRequestOptions);
        assertNotSame(options, copy);
        assertTrue(options.n(10, 10) instanceof AppRequestOptions);
    }
}
