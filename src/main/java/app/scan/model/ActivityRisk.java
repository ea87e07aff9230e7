/*
 * Holds one matched name, which IgnoreStore saves and restores as a plain string.
 */
package app.scan.model;

/**
 * An activity of an app that matches the activity black list.
 */
public class ActivityRisk {
    public String packageName;

    public ActivityRisk(String packageName) {
        this.packageName = packageName;
    }
}
