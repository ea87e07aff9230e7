/*
 * Starts and stops the app's background services through one shared instance whose context field
 * callers must set before any other call. updateServices always starts the monitor service, then
 * starts or stops the lock service to match the stored "app_lock_state" flag, which it reads from
 * SpUtil's preferences, so SpUtil must be initialised first.
 */
package appcore.lock.module.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_services.LockService;
import com.pelvara.service.MonitorShieldService;

/**
 * Starts the app's services with the context set on it just before.
 */
public class ServiceManager {
    public static ServiceManager instance;

    public Context context;

    public static ServiceManager getInstance() {
        if (instance == null) instance = new ServiceManager();
        return instance;
    }

    /**
     * Compares each running service's class name with the given class's name, returning true on
     * the first match and false when none matches.
     */
    public boolean isServiceRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(service.getName())) return true;
        }
        return false;
    }

    public void startService(Class<?> service) {
        context.startService(new Intent(context, service));
    }

    /**
     * Keeps the monitor running, and the lock service only while "app_lock_state" is on.
     */
    public void updateServices() {
        startService(MonitorShieldService.class);
        // The flag defaults to false, so while it has never been written the lock service is
        // stopped.
        if (SpUtil.getInstance().preferences.getBoolean("app_lock_state", false)) {
            startService(LockService.class);
        } else {
            context.stopService(new Intent(context, LockService.class));
        }
    }
}
