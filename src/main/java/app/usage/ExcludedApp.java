/*
 * Plain record of a hidden app; the usage query matches only packageName.
 */
package app.usage;

public class ExcludedApp {
    public String packageName;
    public String label;
    public long lastUsed;
}
