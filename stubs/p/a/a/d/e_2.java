/*
 * Stand-in for the preferences library's stored item (shrunk name): a value as a String.
 */
package p.a.a.d;

public class e_2 {

    /** The stored value. */
    public final String f;

    public e_2(String value) {
        this.f = value;
    }
}
