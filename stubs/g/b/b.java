/*
 * Stand-in for ButterKnife's DebouncingOnClickListener (shrunk name): a debounced click calls a().
 */
package g.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        a(v);
    }

    /** Handles a debounced click. */
    public abstract void a(View v);
}
