/*
 * Represents the USB debugging system problem. isFound reads the global ADB setting, and the
 * getters supply its fixed strings and icon. Equality by type lets IgnoreStore keep at most one of
 * it.
 */
package app.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.norlezo.totalsecuritypro24.R;

import app.scan.ScanProblem;

/**
 * The system problem the scan checks: USB debugging switched on. All such items are equal.
 */
public class AppInfoItem extends ScanProblem {

    public static boolean isFound(Context context) {
        // ADB_ENABLED is 1 when debugging is on; a missing setting falls back to 0, which counts
        // as not found.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    @Override
    public IssueType getType() {
        return IssueType.SystemProblem;
    }

    public String getTitle(Context context) {
        return context.getString(R.string.usb_debugging_title);
    }

    public Drawable getIcon(Context context) {
        return context.getDrawable(R.drawable.ic_warning);
    }

    public String getSummary(Context context) {
        return context.getString(R.string.usb_debugging_summary);
    }

    public String getIgnoredMessage(Context context) {
        return context.getString(R.string.usb_debugging_ignored_message);
    }

    public boolean isHighRisk() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so contains and remove on a list match whichever instance
        // is there.
        return o instanceof AppInfoItem;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with an equals that looks only at the type.
        return 1;
    }
}
