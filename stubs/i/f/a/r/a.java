/*
 * Stand-in for the image library's base request options (shrunk name): plain option state shared
 * by request options and request builders. Each setter changes this object and returns it; after
 * c() (auto-clone) the change goes to a fresh copy instead, which is returned. T is the concrete
 * options type.
 */
package i.f.a.r;

import i.f.a.f_2;
import i.f.a.n.g_2;
import i.f.a.n.n.k_2;
import i.f.a.n.p.c.l_2;

import java.util.HashMap;
import java.util.Map;

public abstract class a<T> implements Cloneable {

    /** Whether the options are locked (i()). */
    public boolean u;

    /** Whether changes go to a copy (c()). */
    private boolean autoClone;

    private Class<?> resourceClass;
    private k_2 diskCacheStrategy;
    private l_2 downsampleStrategy;
    /** Name of the optional transformation set by j(), k() or l(). */
    private String transformation;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private f_2 priority;
    private Map<g_2<?>, Object> options = new HashMap<>();
    private i.f.a.n.f_2 signature;
    private Boolean skipMemoryCache;
    private Boolean useAnimationPool;

    /** Applies every option set in other onto these options. */
    public a b(a<?> other) {
        a<?> t = target();
        if (other.resourceClass != null) {
            t.resourceClass = other.resourceClass;
        }
        if (other.diskCacheStrategy != null) {
            t.diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.downsampleStrategy != null) {
            t.downsampleStrategy = other.downsampleStrategy;
        }
        if (other.transformation != null) {
            t.transformation = other.transformation;
        }
        if (other.overrideWidth != -1 || other.overrideHeight != -1) {
            t.overrideWidth = other.overrideWidth;
            t.overrideHeight = other.overrideHeight;
        }
        if (other.priority != null) {
            t.priority = other.priority;
        }
        t.options.putAll(other.options);
        if (other.signature != null) {
            t.signature = other.signature;
        }
        if (other.skipMemoryCache != null) {
            t.skipMemoryCache = other.skipMemoryCache;
        }
        if (other.useAnimationPool != null) {
            t.useAnimationPool = other.useAnimationPool;
        }
        return t;
    }

    /** Auto-clone: locks these options, so that later changes go to copies. */
    public a c() {
        u = true;
        autoClone = true;
        return this;
    }

    /** Returns an unlocked copy of the option state. */
    public a d_4() {
        try {
            a<?> copy = (a<?>) super.clone();
            copy.options = new HashMap<>(options);
            copy.u = false;
            copy.autoClone = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the class to decode into. */
    public a e(Class<?> cls) {
        a<?> t = target();
        t.resourceClass = cls;
        return t;
    }

    /** Sets the disk cache strategy. */
    public a f(k_2 strategy) {
        a<?> t = target();
        t.diskCacheStrategy = strategy;
        return t;
    }

    /** Sets the downsample strategy. */
    public a g(l_2 strategy) {
        a<?> t = target();
        t.downsampleStrategy = strategy;
        return t;
    }

    /** Locks the options. */
    public a i() {
        u = true;
        return this;
    }

    /** Optional center crop. */
    public a j() {
        return transform(l_2.CENTER_OUTSIDE, "centerCrop");
    }

    /** Optional center inside. */
    public a k() {
        return transform(l_2.CENTER_INSIDE, "centerInside");
    }

    /** Optional fit center. */
    public a l() {
        return transform(l_2.FIT_CENTER, "fitCenter");
    }

    /** Sets the target size. */
    public a n(int width, int height) {
        a<?> t = target();
        t.overrideWidth = width;
        t.overrideHeight = height;
        return t;
    }

    /** Sets the priority. */
    public a o(f_2 priority) {
        a<?> t = target();
        t.priority = priority;
        return t;
    }

    /** Sets an option's value. */
    public <Y> a q(g_2<Y> option, Y value) {
        a<?> t = target();
        t.options.put(option, value);
        return t;
    }

    /** Sets the signature. */
    public a r(i.f.a.n.f_2 signature) {
        a<?> t = target();
        t.signature = signature;
        return t;
    }

    /** Sets whether to skip the memory cache. */
    public a s(boolean skip) {
        a<?> t = target();
        t.skipMemoryCache = skip;
        return t;
    }

    /** Sets whether to use the animation pool. */
    public a v(boolean use) {
        a<?> t = target();
        t.useAnimationPool = use;
        return t;
    }

    /** Returns the object a change goes to: a copy after auto-clone, otherwise this. */
    private a<?> target() {
        return autoClone ? (a<?>) d_4() : this;
    }

    private a transform(l_2 strategy, String name) {
        a<?> t = target();
        t.downsampleStrategy = strategy;
        t.transformation = name;
        return t;
    }
}
