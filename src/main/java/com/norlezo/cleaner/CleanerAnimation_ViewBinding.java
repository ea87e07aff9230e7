package com.norlezo.cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norlezo.totalsecuritypro24.R;

import g.b.b;
import g.b.c;

/**
 * Assigns the CleanerAnimation view fields from source, and routes clear_button clicks to
 * onClickClear.
 */
public class CleanerAnimation_ViewBinding implements Unbinder {
    public CleanerAnimation target;

    public View clearButtonView;

    public CleanerAnimation_ViewBinding(CleanerAnimation target, View source) {
        this.target = target;

        target.bottom_lin = c.c(source, R.id.bottom_lin, "field 'bottom_lin'", LinearLayout.class);
        // The clear_button view is looked up once. That one view becomes the clearButton field, is
        // kept in clearButtonView, and gets the click listener.
        View view = c.b(source, R.id.clear_button, "field 'clearButton' and method 'onClickClear'");
        target.clearButton = c.a(view, R.id.clear_button, "field 'clearButton'", Button.class);
        clearButtonView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View clickedView) {
                target.onClickClear();
            }
        });
        // Field names do not follow the ids: doneImg is clean_up_rocket, and doneRocket is
        // clean_done_iv_bg. The activity relies on these pairings.
        target.doneBtn = c.c(source, R.id.clean_up_tv_done, "field 'doneBtn'", TextView.class);
        target.doneImg = c.c(source, R.id.clean_up_rocket, "field 'doneImg'", ImageView.class);
        target.imageRush = c.c(source, R.id.clean_done_iv_done, "field 'imageRush'", ImageView.class);
        target.doneRocket = c.c(source, R.id.clean_done_iv_bg, "field 'doneRocket'", ImageView.class);
        target.header = c.c(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.layoutContainer1 = c.c(source, R.id.layout_container, "field 'layoutContainer1'", RelativeLayout.class);
        target.layoutContainer2 = c.c(source, R.id.layout_container2, "field 'layoutContainer2'", RelativeLayout.class);
    }

    /**
     * Clears the bound fields and the click listener; a second call throws, as the binding is gone.
     */
    @Override
    public void unbind() {
        CleanerAnimation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
