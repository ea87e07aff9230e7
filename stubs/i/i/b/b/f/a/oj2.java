/*
 * Stand-in for the ads SDK's fallback initialisation status (shrunk name), used when the normal
 * initialisation is unavailable.
 */
package i.i.b.b.f.a;

public class oj2 {

    public oj2(lj2 settingManager) {
    }
}
