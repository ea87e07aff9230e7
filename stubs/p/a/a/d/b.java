/*
 * Stand-in for the preferences library's checked exception (shrunk name); the message is
 * String.format(format, args).
 */
package p.a.a.d;

public class b extends Exception {

    public b(String format, Object... args) {
        super(String.format(format, args));
    }
}
