/*
 * Plain data for one junk row, which JunkAdapter reads when it binds.
 */
package app.junk.ui;

import android.graphics.drawable.Drawable;

/**
 * A row of the junk scan: an app's icon and the path being cleaned.
 */
public class JunkItem {
    public Drawable icon;
    public String path;
}
