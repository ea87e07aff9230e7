/*
 * Stand-in for the ads SDK's client singleton (shrunk name), through which the flag registry is
 * reached.
 */
package i.i.b.b.f.a;

public class ch2 {

    /** The shared instance. */
    public static final ch2 j = new ch2();

    /** The flag registry. */
    public final v f = new v();
}
