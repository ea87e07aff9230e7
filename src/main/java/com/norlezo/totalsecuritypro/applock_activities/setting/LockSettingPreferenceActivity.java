/*
 * Shows a switch that mirrors "app_lock_state". On each change it writes the new value and then
 * asks ServiceManager to start or stop the lock service to match.
 */
package com.norlezo.totalsecuritypro.applock_activities.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import appcore.lock.module.service.ServiceManager;
import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro24.R;

/**
 * Switches the app lock ("app_lock_state") on or off, starting or stopping the lock service.
 */
public class LockSettingPreferenceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting);
        CompoundButton lockSwitch = findViewById(R.id.switch_lock_state);
        lockSwitch.setChecked(SpUtil.getInstance().preferences.getBoolean("app_lock_state", false));
        lockSwitch.setOnCheckedChangeListener((button, checked) -> {
            // apply updates the in-memory value at once, so updateServices below already reads the
            // new state.
            SpUtil.getInstance().preferences.edit().putBoolean("app_lock_state", checked).apply();
            ServiceManager manager = ServiceManager.getInstance();
            // The application context is set first, because updateServices uses it and the shared
            // manager outlives this activity.
            manager.context = getApplicationContext();
            manager.updateServices();
        });
    }
}
