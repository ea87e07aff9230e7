/*
 * Stand-in for the image library's request manager (shrunk name): creates request builders, which
 * start from the default options set by o().
 */
package i.f.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i.f.a.o.h_2;
import i.f.a.o.m_2;
import i.f.a.r.e_2;

public class j_2 {

    /** Locked options for decoding into a Bitmap. */
    public static final e_2 m = (e_2) new e_2().e(Bitmap.class).i();

    /** The Glide instance. */
    public final c b;

    /** The context. */
    public final Context c;

    /** Default options for new builders, null until o() sets them. */
    e_2 defaultOptions;

    /** The lifecycle and tree node are accepted, but nothing here follows them. */
    public j_2(c glide, h_2 lifecycle, m_2 treeNode, Context context) {
        this.b = glide;
        this.c = context;
    }

    /** Sets the default options; a copy is kept. */
    public void o(e_2 options) {
        defaultOptions = (e_2) options.d_4();
    }

    /** Creates a builder for the given resource class. */
    public i_2 i(Class cls) {
        return new i_2<>(b, this, cls, c);
    }

    /** Creates a builder decoding into a Bitmap. */
    public i_2 j() {
        return i(Bitmap.class).x_3(m);
    }

    /** Creates a builder decoding into a Drawable. */
    public i_2 k() {
        return i(Drawable.class);
    }
}
