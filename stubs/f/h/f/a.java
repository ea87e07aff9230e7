/*
 * Stand-in for androidx ContextCompat (shrunk name), handing each call on to it.
 */
package f.h.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class a {

    private a() {
    }

    /** ContextCompat.checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat.getColor. */
    public static int c(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** ContextCompat.getDrawable. */
    public static Drawable e(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
