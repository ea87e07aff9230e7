/*
 * Holds one installed app's row data for the uninstall list; the fields are public and written
 * directly, and setChecked sets the same flag.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered for uninstalling: its apk size in bytes, version and check state.
 */
public class UninstallItem {
    public Drawable icon;
    public String name;
    public long size;
    public String version;
    public String packageName;
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
