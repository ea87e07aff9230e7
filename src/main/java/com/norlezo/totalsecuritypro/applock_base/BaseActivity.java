/*
 * Template for activities: subclasses supply a layout id and three setup steps, and onCreate runs
 * them in a fixed order after setting the content view.
 */
package com.norlezo.totalsecuritypro.applock_base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets getLayoutId() as the content, then calls initViews, initData and initListeners in that
 * order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are looked up before data loads and listeners attach last, so each step can use
        // what the one before it set up.
        initViews(savedInstanceState);
        initData();
        initListeners();
    }
}
