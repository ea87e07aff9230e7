/*
 * Binds to the monitor service on create, and builds the list only once the binding delivers the
 * service, because the ignored entries live in that service's ignoredStore. The tap dialog
 * receives the adapter, the adapter's list and the status view. The binding is released in
 * onDestroy.
 */
package com.pelvara.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlezo.totalsecuritypro24.R;
import com.pelvara.service.MonitorShieldService;

import app.adapter.IgnoredAppListAdapter;
import app.ui.IgnoredAppDialog;

/**
 * Lists the ignored problems; a tap offers to move one back to the problems.
 */
public class IgnoredListActivity extends AppCompatActivity {
    public MonitorShieldService service;
    public TextView statusView;
    public RecyclerView list;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because the bound service runs in this process and returns its
            // LocalBinder.
            service = ((MonitorShieldService.LocalBinder) binder).getService();
            IgnoredAppListAdapter adapter = new IgnoredAppListAdapter(IgnoredListActivity.this, service.ignoredStore, service);
            // clickListener is a static field on the adapter class, so it is assigned on the class
            // rather than on this adapter instance.
            IgnoredAppListAdapter.clickListener = new IgnoredAppDialog(IgnoredListActivity.this, adapter.apps, adapter, statusView);
            list.setAdapter(adapter);
            // The count reflects the store's size at connect time, for example "3 " followed by
            // the apps_ignored string.
            statusView.setText(service.ignoredStore.size() + " " + getString(R.string.apps_ignored));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignored_list);
        statusView = findViewById(R.id.tv_status);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        bindService(new Intent(this, MonitorShieldService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
