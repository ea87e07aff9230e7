/*
 * Base for screens with a toolbar: subclasses name their layout, and onCreate sets it, binds the
 * annotated views and installs the toolbar with an up button.
 */
package com.pelvara.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.norlezo.totalsecuritypro24.R;

/**
 * Sets the screen's layout, binds its views (through its _ViewBinding) and makes the layout's
 * toolbar the action bar, with a home button.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    public abstract int getLayoutResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        // Binding must follow setContentView, because the views it looks up must already exist.
        ButterKnife.bind(this);
        // Every subclass layout must contain a Toolbar with the id toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
