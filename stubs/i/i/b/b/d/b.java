/*
 * Stand-in for the ads SDK's object wrapper (shrunk name): holds one object to hand across the
 * remote interface.
 */
package i.i.b.b.d;

public class b<T> {

    /** The wrapped object. */
    public final T a;

    public b(T object) {
        this.a = object;
    }
}
