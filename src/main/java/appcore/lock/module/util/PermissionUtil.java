/*
 * Answers whether the app may read usage statistics by asking the shared UsageStatsHelper
 * instance; LockService relies on usage events to find the foreground app.
 */
package appcore.lock.module.util;

import android.content.Context;

import app.usage.UsageStatsHelper;

/**
 * Permission checks of the app lock.
 */
public class PermissionUtil {

    public static boolean hasUsageStatsPermission(Context context) {
        return UsageStatsHelper.instance.hasUsageStatsPermission(context);
    }
}
