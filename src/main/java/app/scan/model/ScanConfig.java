/*
 * getInstance reads the preference again on each call and returns a new object, so changing a
 * field does not write it back.
 */
package app.scan.model;

import android.content.Context;

/**
 * Scan settings from the "Settings" preferences; saveThreats ("save_threats", on by default)
 * keeps threats found in new installs.
 */
public class ScanConfig {
    public boolean saveThreats;

    public static ScanConfig getInstance(Context context) {
        ScanConfig config = new ScanConfig();
        // Mode 0 is MODE_PRIVATE.
        config.saveThreats = context.getSharedPreferences("Settings", 0).getBoolean("save_threats", true);
        return config;
    }
}
