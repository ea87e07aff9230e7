/*
 * Stand-in for the ads SDK's ad listener (shrunk name): e() is called when a load attempt is over.
 */
package i.i.b.b.a;

public abstract class b {

    /** A load attempt is over (here always with nothing loaded). */
    public void e() {
    }
}
