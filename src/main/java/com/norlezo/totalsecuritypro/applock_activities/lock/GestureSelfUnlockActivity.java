/*
 * Shows a password field and compares the entry with the stored "app_lock_pwd". On a match, a
 * launch whose "lock_from" extra is "lock_from_lock_main_activity" goes on to the app lock's main
 * screen. Any other launch stores the "lock_package_name" extra in LockService.unlockedPackage, so
 * the polling loop stops covering that app, and then closes. Back on a locked app goes to the home
 * screen instead of revealing the app.
 */
package com.norlezo.totalsecuritypro.applock_activities.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_activities.main.AppLock_MainActivity;
import com.norlezo.totalsecuritypro.applock_services.LockService;
import com.norlezo.totalsecuritypro24.R;

/**
 * Asks for the lock password. Opened from the splash ("lock_from_lock_main_activity") it then
 * opens the app lock; opened for a locked app it lets that app through, and Back goes home.
 */
public class GestureSelfUnlockActivity extends AppCompatActivity {
    public EditText passwordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock);
        passwordText = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_unlock).setOnClickListener(v -> {
            // With no password stored, getString returns null, so no entry matches and the screen
            // stays open.
            if (!passwordText.getText().toString().equals(SpUtil.getInstance().preferences.getString("app_lock_pwd", null))) {
                passwordText.setError(getString(R.string.pwd_wrong));
                return;
            }
            if ("lock_from_lock_main_activity".equals(getIntent().getStringExtra("lock_from"))) {
                startActivity(new Intent(this, AppLock_MainActivity.class));
            } else {
                LockService.unlockedPackage = getIntent().getStringExtra("lock_package_name");
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        if (!"lock_from_lock_main_activity".equals(getIntent().getStringExtra("lock_from"))) {
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}
