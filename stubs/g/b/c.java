/*
 * Stand-in for ButterKnife's internal Utils (shrunk name), handing each call on to it.
 */
package g.b;

import android.view.View;

import butterknife.internal.Utils;

public final class c {

    private c() {
    }

    /** Utils.findRequiredView. */
    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Utils.castView. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /** Utils.findRequiredViewAsType. */
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
