package app.glide;

import i.f.a.f_2;
import i.f.a.n.g_2;
import i.f.a.n.n.k_2;
import i.f.a.n.p.c.l_2;
import i.f.a.r.e_2;

/**
 * Each override delegates and casts the result back, so a chain started here keeps this type; the
 * superclass must return an AppRequestOptions or the cast throws.
 */
public final class AppRequestOptions extends e_2 implements Cloneable {
    @Override
    public AppRequestOptions b(i.f.a.r.a<?> other) {
        return (AppRequestOptions) super.b(other);
    }

    @Override
    public i.f.a.r.a c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * Cloning goes through d_4, not Object.clone.
     */
    @Override
    public Object clone() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public i.f.a.r.a d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public i.f.a.r.a e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public i.f.a.r.a f(k_2 cacheStrategy) {
        return (AppRequestOptions) super.f(cacheStrategy);
    }

    @Override
    public i.f.a.r.a g(l_2 downsampleStrategy) {
        return (AppRequestOptions) super.g(downsampleStrategy);
    }

    /**
     * Sets u directly and returns this same instance instead of delegating, so the receiver itself
     * is changed.
     */
    @Override
    public i.f.a.r.a i() {
        
        u = true;
        return this;
    }

    @Override
    public i.f.a.r.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public i.f.a.r.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public i.f.a.r.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public i.f.a.r.a n(int width, int height) {
        return (AppRequestOptions) super.n(width, height);
    }

    @Override
    public i.f.a.r.a o(f_2 priority) {
        return (AppRequestOptions) super.o(priority);
    }

    @Override
    public <T> i.f.a.r.a q(g_2<T> option, T value) {
        return (AppRequestOptions) super.q(option, value);
    }

    @Override
    public i.f.a.r.a r(i.f.a.n.f_2 signature) {
        return (AppRequestOptions) super.r(signature);
    }

    @Override
    public i.f.a.r.a s(boolean flag) {
        return (AppRequestOptions) super.s(flag);
    }

    @Override
    public i.f.a.r.a v(boolean flag) {
        return (AppRequestOptions) super.v(flag);
    }
}
