/*
 * Base for activities that keep themselves as a Context field and bind their views after
 * inflation.
 */
package app.junk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * A framework activity whose views are bound (ButterKnife, through the screen's _ViewBinding)
 * as soon as its layout is set.
 */
public class BaseActivity extends Activity {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate has run.
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation, because the looked-up views do not exist before it. Only
        // this layout-id overload binds.
        ButterKnife.bind(this);
    }
}
