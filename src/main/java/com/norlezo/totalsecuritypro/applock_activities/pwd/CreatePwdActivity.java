/*
 * Reads a new password and rejects an empty one with an error on the field. Otherwise it stores
 * the password together with "is_lock" false and "app_lock_state" true, then opens the app lock's
 * main screen and closes itself.
 */
package com.norlezo.totalsecuritypro.applock_activities.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_activities.main.AppLock_MainActivity;
import com.norlezo.totalsecuritypro24.R;

/**
 * The user sets the lock password; it is stored, "is_lock" is cleared so later starts ask for it,
 * "app_lock_state" is turned on so the lock service runs, and the app lock opens.
 */
public class CreatePwdActivity extends AppCompatActivity {
    public EditText passwordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pwd);
        passwordText = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String password = passwordText.getText().toString();
            if (password.isEmpty()) {
                passwordText.setError(getString(R.string.pwd_empty));
                return;
            }
            // All three values go in one edit, so they are applied together. Nothing here starts
            // the lock service; it starts the next time ServiceManager.updateServices reads the
            // flag.
            SpUtil.getInstance().preferences.edit().putString("app_lock_pwd", password).putBoolean("is_lock", false)
                    .putBoolean("app_lock_state", true).apply();
            startActivity(new Intent(this, AppLock_MainActivity.class));
            finish();
        });
    }
}
