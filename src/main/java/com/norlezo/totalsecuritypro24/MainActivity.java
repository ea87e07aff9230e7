/*
 * Home screen that starts the background services through ServiceManager and wires each feature
 * button to its start screen. Several features share CommonSplashActivity and differ only by the
 * "target" extra. Each intent is built once in onCreate and reused on every tap, except the
 * junk-cleaning one, whose size extra is computed at tap time.
 */
package com.norlezo.totalsecuritypro24;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import appcore.lock.module.service.ServiceManager;

import app.util.AppUtils;

import com.norlezo.cleaner.CleanerAnimation;
import com.norlezo.cleaner.JunkScan;
import com.norlezo.totalsecuritypro.applock_activities.main.Applock_SplashActivity;
import com.pelvara.activities.IgnoredListActivity;
import com.pelvara.activities.ScanningActivity;
import com.pelvara.wifisec.ui.CommonSplashActivity;

/**
 * The home: one button per feature, each opening that feature's own start. The app's services
 * start here, so the monitor checks new installs from the first start.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ServiceManager manager = ServiceManager.getInstance();
        // The shared manager gets the application context rather than this activity, since the
        // manager outlives this screen.
        manager.context = getApplicationContext();
        manager.updateServices();

        open(R.id.btn_scan, new Intent(this, ScanningActivity.class));
        open(R.id.btn_ignored_apps, new Intent(this, IgnoredListActivity.class));
        open(R.id.btn_app_lock, new Intent(this, Applock_SplashActivity.class));
        open(R.id.btn_booster, new Intent(this, CommonSplashActivity.class).putExtra("target", "booster"));
        open(R.id.btn_junk_files, new Intent(this, CommonSplashActivity.class).putExtra("target", "junk_cleaner"));
        open(R.id.btn_cpu_cooler, new Intent(this, CommonSplashActivity.class).putExtra("target", "cpu_cooler"));
        open(R.id.btn_uninstaller, new Intent(this, CommonSplashActivity.class).putExtra("target", "uninstaller"));
        open(R.id.btn_wifi_security, new Intent(this, CommonSplashActivity.class).putExtra("target", "wifi_security"));
        // JunkScan shows the amount it is handed, so it is measured at the tap.
        findViewById(R.id.btn_clean_junk).setOnClickListener(v -> startActivity(new Intent(this, JunkScan.class)
                .putExtra("junk", String.valueOf(AppUtils.getJunkSize(this) / (1024 * 1024)))));
        open(R.id.btn_cleaner, new Intent(this, CleanerAnimation.class));
    }

    /**
     * Every tap on that button starts the same Intent object, so its extras are fixed when
     * onCreate runs.
     */
    public void open(int buttonId, Intent intent) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(intent));
    }
}
