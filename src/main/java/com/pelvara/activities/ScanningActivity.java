/*
 * Binds to the monitor service. Once connected, it registers itself as the scan listener, starts
 * the service's scan, and runs a ScanProgressTask over the installed packages and the service's
 * menaceCache. When told the scan is finished, it opens the results screen and closes. onDestroy
 * cancels the task, detaches the listener and unbinds, so the service no longer holds this
 * activity.
 */
package com.pelvara.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.service.MonitorShieldService;

import app.model.ApkEntry;
import app.scan.ScanListener;
import app.scan.model.ComponentEntry;
import app.scan.ui.ScanProgressTask;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the monitor's scan, shows its progress in three phases, then opens the results.
 */
public class ScanningActivity extends AppCompatActivity implements ScanListener {
    public MonitorShieldService service;
    public ScanData scanData = new ScanData();
    public ScanProgressTask task;

    /**
     * What the privacy and cache phases count: the components that start with the phone and each
     * app's cache (size in bytes).
     */
    public class ScanData {
        public ArrayList<ApkEntry> apkEntries = new ArrayList<>();
        public ArrayList<ComponentEntry> componentEntries = new ArrayList<>();

        /**
         * Points componentEntries at the service's own list, which is shared and not copied, and
         * rebuilds apkEntries with one entry per filtered installed package, holding its name and
         * cache size; it needs a connected service.
         */
        public void refresh() {
            componentEntries = service.componentEntries;
            apkEntries = new ArrayList<>();
            for (PackageInfo info : AppUtils.filterPackages(ScanningActivity.this, AppUtils.getInstalledPackages(ScanningActivity.this, 0))) {
                ApkEntry entry = new ApkEntry();
                entry.name = AppUtils.getAppName(ScanningActivity.this, info.packageName);
                entry.size = AppUtils.getCacheSize(ScanningActivity.this, info.packageName);
                apkEntries.add(entry);
            }
        }
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((MonitorShieldService.LocalBinder) binder).getService();
            // The listener is set before the scan starts, so the scan's end can be reported here.
            service.scanListener = ScanningActivity.this;
            service.scan();
            List<PackageInfo> packages = AppUtils.getInstalledPackages(ScanningActivity.this, 0);
            task = new ScanProgressTask(ScanningActivity.this, packages, service.menaceCache);
            // The progress task reports to this activity as well as the service.
            task.listener = ScanningActivity.this;
            task.execute();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        bindService(new Intent(this, MonitorShieldService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onScanFinished() {
        startActivity(new Intent(this, ScanningResultActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        // The task and service may still be null if the connection never completed; the listener
        // is cleared before unbinding because the service can outlive this activity.
        if (task != null) task.cancel(true);
        if (service != null) service.scanListener = null;
        unbindService(connection);
        super.onDestroy();
    }
}
