/*
 * Plain data filled in per package by the usage code. All fields are public and start at zero or
 * null.
 */
package app.usage;

/**
 * One app's usage over a time range: foreground time and last use in ms, launches and mobile data
 * bytes.
 */
public class AppUsageEntry {
    public String packageName;
    public String appName;
    public long totalTimeInForeground;
    public long lastTimeUsed;
    public int launchCount;
    public long dataUsage;
}
