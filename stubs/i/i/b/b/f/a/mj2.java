/*
 * Stand-in for the ads SDK's interstitial ad manager (shrunk name). Its remote ad e stays
 * null, since no ad ever loads.
 */
package i.i.b.b.f.a;

public class mj2 {

    /** The remote ad, null while nothing is loaded. */
    public gi2 e;
}
