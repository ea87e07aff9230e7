/*
 * Polls every 500 ms on a Handler created with the service, from onCreate until onDestroy removes
 * the callback. Each poll takes the most recent foreground move from the usage events. When that
 * app is neither this app nor the one just unlocked, the poll clears unlockedPackage and, if the
 * package is in SpUtil's locked set, opens the unlock screen for it. A correct password there
 * writes unlockedPackage back, which stops further prompts until another app comes forward.
 */
package com.norlezo.totalsecuritypro.applock_services;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import appcore.lock.module.util.SpUtil;

import com.norlezo.totalsecuritypro.applock_activities.lock.GestureSelfUnlockActivity;

/**
 * While it runs, checks every half second which app came to the foreground last; a locked one gets
 * the unlock screen, until it is unlocked and for as long as it stays in front.
 */
public class LockService extends Service {
    /**
     * The app unlocked last; cleared once another app comes to the front.
     */
    public static String unlockedPackage;

    public Handler handler = new Handler();
    public Runnable check = this::checkForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(check);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    public void checkForeground() {
        String top = getForegroundPackage();
        // A null result means no foreground move happened in the last minute, so nothing changes
        // on this pass.
        if (top != null && !top.equals(getPackageName()) && !top.equals(unlockedPackage)) {
            unlockedPackage = null;
            if (SpUtil.getInstance().getLockedPackages().contains(top)) {
                Intent intent = new Intent(this, GestureSelfUnlockActivity.class);
                intent.putExtra("lock_package_name", top);
                // NEW_TASK lets the unlock screen be started from a service; SINGLE_TOP reuses an
                // unlock screen that is already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        // Rescheduled on every pass whatever the outcome, which keeps the loop running until
        // onDestroy.
        handler.postDelayed(check, 500);
    }

    /**
     * The package of the last app moved to the foreground in the past minute, or null.
     */
    public String getForegroundPackage() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Events arrive in time order, so the last MOVE_TO_FOREGROUND event in the one-minute
        // window wins.
        UsageEvents events = manager.queryEvents(now - 60000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) top = event.getPackageName();
        }
        return top;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
