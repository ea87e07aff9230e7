/*
 * Plain data with public fields that the list screens write and read directly.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * An app with a size in KB (its memory, or its cache), selected for boosting or cleaning.
 */
public class ApkEntry {
    public String name;
    public Drawable icon;
    public long size;
    public boolean selected;
}
