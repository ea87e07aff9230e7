/*
 * Stand-in for the image library's request builder (shrunk name): the request's options plus its
 * model, listeners and transition options. It starts from its request manager's default options.
 * This stand-in only holds request state; it loads nothing.
 */
package i.f.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import i.f.a.r.d;
import i.f.a.r.e_2;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> extends i.f.a.r.a<i_2<T>> implements Cloneable {

    /** Transition options. */
    public k_2<?, ? super T> F;

    /** The model to load. */
    public Object G;

    /** Request listeners, null until the first is added. */
    public List<d> H;

    /** Whether F is still the default transition options. */
    public boolean I;

    /** Whether a model was set. */
    public boolean J;

    public i_2(c glide, j_2 requestManager, Class<T> transcodeClass, Context context) {
        F = new k_2<Object, T>();
        I = true;
        if (requestManager.defaultOptions != null) {
            super.b(requestManager.defaultOptions);
        }
    }

    /** Loads a drawable: sets it as the model, without disk caching. */
    public i_2 D(Drawable drawable) {
        G = drawable;
        J = true;
        return x_3(e_2.w(i.f.a.n.n.k_2.b));
    }

    /** Sets the model to load. */
    public i_2 E(Object model) {
        G = model;
        J = true;
        return this;
    }

    /** Adds a request listener; null is ignored. */
    public i_2 w(d listener) {
        if (listener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            H.add(listener);
        }
        return this;
    }

    /** Applies the given options onto this builder's. */
    public i_2 x_3(i.f.a.r.a options) {
        return (i_2) super.b(options);
    }

    /** Returns a copy of this builder, with its own option state and listener list. */
    @Override
    @SuppressWarnings("unchecked")
    public i_2<T> clone() {
        i_2<T> copy = (i_2<T>) super.d_4();
        if (H != null) {
            copy.H = new ArrayList<>(H);
        }
        return copy;
    }

    @Override
    public i.f.a.r.a d_4() {
        return clone();
    }
}
