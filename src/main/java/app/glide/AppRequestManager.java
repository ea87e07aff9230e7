package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i.f.a.i_2;
import i.f.a.j_2;
import i.f.a.o.h_2;
import i.f.a.o.m_2;
import i.f.a.r.e_2;

public class AppRequestManager extends j_2 {

    public AppRequestManager(i.f.a.c glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already AppRequestOptions are copied into a new one first, so the
     * superclass only ever receives that type.
     */
    @Override
    public void o(e_2 options) {
        if (!(options instanceof AppRequestOptions)) {
           options = (AppRequestOptions) new AppRequestOptions().b(options);
        }
        super.o(options);
    }

    /**
     * Every builder made here is an AppRequestBuilder, which lets j, k and loadDrawable cast their
     * results.
     */
    @Override
    public i_2 i(Class cls) {
        return new AppRequestBuilder(this.b, this, cls, this.c);
    }

    @Override
    public i_2 j() {
        return (AppRequestBuilder) ((AppRequestBuilder) i(Bitmap.class)).x_3(j_2.m);
    }

    @Override
    public i_2 k() {
        return (AppRequestBuilder) i(Drawable.class);
    }

    public AppRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return (AppRequestBuilder) ((AppRequestBuilder) k()).D(drawable);
    }
}
