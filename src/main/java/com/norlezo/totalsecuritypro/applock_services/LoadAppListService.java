/*
 * Builds the list of launchable apps on a worker thread, marks each one as locked when it is in
 * SpUtil's stored set, and publishes the result in the static lockInfos field. The service then
 * stops itself for that start request. loadAppInfos can also be called directly to get the same
 * list synchronously.
 */
package com.norlezo.totalsecuritypro.applock_services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_model.CommLockInfo;

import app.util.Helpers;

import java.util.ArrayList;
import java.util.Set;

/**
 * Loads the apps that can be opened from the launcher (but this one) into lockInfos, where the
 * lock screens read them, then stops.
 */
public class LoadAppListService extends Service {
    public static volatile ArrayList<CommLockInfo> lockInfos;

    public static ArrayList<CommLockInfo> loadAppInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        Set<String> locked = SpUtil.getInstance().getLockedPackages();
        ArrayList<CommLockInfo> infos = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // Skips this app itself and any package that has no launcher intent.
            if (app.packageName.equals(context.getPackageName()) || pm.getLaunchIntentForPackage(app.packageName) == null) continue;
            infos.add(new CommLockInfo(app.packageName, Helpers.getAppLabel(pm, app.packageName),
                    (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0, locked.contains(app.packageName)));
        }
        // The whole list is assigned at once through a volatile field, so readers on other threads
        // see either the old list or the complete new one.
        lockInfos = infos;
        return infos;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            loadAppInfos(this);
            // stopSelf with this startId stops the service only if no later start request has
            // arrived.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
