/*
 * daysBack counts whole days before today, so a range spans daysBack + 1 calendar days;
 * Helpers.getRangeMillis turns it into milliseconds.
 */
package app.util;

/**
 * The time ranges usage can be asked for, by index: today, the last 7 days, the last 30 days and
 * the last year, each from midnight.
 */
public enum UsageTimeRange {
    TODAY(0), WEEK(6), MONTH(29), YEAR(364);

    public final int daysBack;

    UsageTimeRange(int daysBack) {
        this.daysBack = daysBack;
    }

    public static UsageTimeRange getRange(int index) {
        // The index follows declaration order, 0 to 3; any other index throws
        // ArrayIndexOutOfBoundsException.
        return values()[index];
    }
}
