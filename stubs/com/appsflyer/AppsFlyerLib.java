/*
 * Stand-in for the attribution SDK's entry point. There is no attribution server, so tracked
 * events are only logged.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    /** Returns the shared instance. */
    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Logs an in-app event with its values. */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs the event; the real SDK reports it to its servers.
        Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
    }
}
