package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import f.w.z;

import i.f.a.f_2;
import i.f.a.i_2;
import i.f.a.j_2;
import i.f.a.n.g_2;
import i.f.a.n.n.k_2;
import i.f.a.n.p.c.l_2;
import i.f.a.r.d;
import i.f.a.r.e_2;

import java.util.ArrayList;

/**
 * Overrides cast back to AppRequestBuilder so chained calls keep this type; AppRequestManager
 * relies on that when it casts builders it creates.
 */
public class AppRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(i.f.a.c glide, j_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Stores the drawable as G, sets J, then merges options built from k_2.b. E stores any object
     * the same way but merges no options.
     */
    @Override
    public i_2 D(Drawable drawable) {
        G = drawable;
        J = true;
        return (AppRequestBuilder) x_3(e_2.w(k_2.b));
    }

    @Override
    public i_2 E(Object obj) {
        G = obj;
        J = true;
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    /**
     * Merging goes through x_3, the same path as the x_3 override below, not through super.b.
     */
    @Override
    public i.f.a.r.a b(i.f.a.r.a options) {
        return (AppRequestBuilder) super.x_3(options);
    }

    @Override
    public i.f.a.r.a d_4() {
        return clone();
    }

    @Override
    public i.f.a.r.a e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public i.f.a.r.a f(k_2 cacheStrategy) {
        return (AppRequestBuilder) super.f(cacheStrategy);
    }

    @Override
    public i.f.a.r.a g(l_2 downsampleStrategy) {
        return (AppRequestBuilder) super.g(downsampleStrategy);
    }

    @Override
    public i.f.a.r.a j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public i.f.a.r.a k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public i.f.a.r.a l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public i.f.a.r.a n(int width, int height) {
        return (AppRequestBuilder) super.n(width, height);
    }

    @Override
    public i.f.a.r.a o(f_2 priority) {
        return (AppRequestBuilder) super.o(priority);
    }

    @Override
    public <Y> i.f.a.r.a q(g_2<Y> option, Y value) {
        return (AppRequestBuilder) super.q(option, value);
    }

    @Override
    public i.f.a.r.a r(i.f.a.n.f_2 signature) {
        return (AppRequestBuilder) super.r(signature);
    }

    @Override
    public i.f.a.r.a s(boolean flag) {
        return (AppRequestBuilder) super.s(flag);
    }

    @Override
    public i.f.a.r.a v(boolean flag) {
        return (AppRequestBuilder) super.v(flag);
    }

    /**
     * Null listeners are ignored. The list is created on the first add and keeps duplicates in
     * insertion order.
     */
    @Override
    public i_2 w(d listener) {
        if (listener != null) {
            if (this.H == null) {
                this.H = new ArrayList();
            }
            this.H.add(listener);
        }
        return this;
    }

    @Override
    public i_2 x_3(i.f.a.r.a options) {
        return (AppRequestBuilder) super.x_3(options);
    }

    /**
     * Same as f, but typed to return this builder for chaining.
     */
    public AppRequestBuilder<TranscodeType> setCacheStrategy(k_2 cacheStrategy) {
        return (AppRequestBuilder) super.f(cacheStrategy);
    }

    /**
     * Replaces F with the given options and clears I.
     */
    public AppRequestBuilder<TranscodeType> setTransitionOptions(i.f.a.k_2<?, ? super TranscodeType> transitionOptions) {
        z.m(transitionOptions, "Argument must not be null");
        this.F = transitionOptions;
        this.I = false;
        return this;
    }
}
