/*
 * Plain data with an icon and two texts, filled in and read directly.
 */
package app.security.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the problem detail.
 */
public class WarningEntry {
    public Drawable icon;
    public String title;
    public String summary;
}
