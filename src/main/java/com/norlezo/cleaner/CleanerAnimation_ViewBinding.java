/*
 * Wires CleanerAnimation's views for ButterKnife: the constructor looks up each view in source by
 * id, casts it into the target's public fields, and sends clicks on the clear button to
 * onClickClear through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the listener. It must follow the constructor and may run only once.
 */
package com.norlezo.cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.totalsecuritypro24.R;

public class CleanerAnimation_ViewBinding implements Unbinder {
    public CleanerAnimation target;

    /**
     * Kept so unbind can remove the click listener; the other views need no handle because only
     * their fields are cleared.
     */
    public View clearButtonView;

    public CleanerAnimation_ViewBinding(CleanerAnimation target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field from the description string in the message.
        target.bottom_lin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottom_lin'", LinearLayout.class);
        // The button is looked up once and reused for both the field and the listener, so its
        // description names both.
        View view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClickClear'");
        target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", Button.class);
        clearButtonView = view;
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // runs onClickClear only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickClear();
            }
        });
        target.doneBtn = Utils.findRequiredViewAsType(source, R.id.clean_up_tv_done, "field 'doneBtn'", TextView.class);
        target.doneImg = Utils.findRequiredViewAsType(source, R.id.clean_up_rocket, "field 'doneImg'", ImageView.class);
        target.imageRush = Utils.findRequiredViewAsType(source, R.id.clean_done_iv_done, "field 'imageRush'", ImageView.class);
        target.doneRocket = Utils.findRequiredViewAsType(source, R.id.clean_done_iv_bg, "field 'doneRocket'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.layoutContainer1 = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer1'", RelativeLayout.class);
        target.layoutContainer2 = Utils.findRequiredViewAsType(source, R.id.layout_container2, "field 'layoutContainer2'", RelativeLayout.class);
    }

    /**
     * Clears the bound fields and the click listener; a second call throws, as the binding is gone.
     */
    @Override
    public void unbind() {
        CleanerAnimation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail the null check above.
        this.target = null;
        target.bottom_lin = null;
        target.clearButton = null;
        target.doneBtn = null;
        target.doneImg = null;
        target.imageRush = null;
        target.doneRocket = null;
        target.header = null;
        target.layoutContainer1 = null;
        target.layoutContainer2 = null;
        // Removing the listener stops the button from keeping this binding, and through it the
        // activity, reachable.
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
