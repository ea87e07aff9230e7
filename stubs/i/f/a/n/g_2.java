/*
 * Stand-in for the image library's option key (shrunk name): the key under which a request option
 * of type T is stored.
 */
package i.f.a.n;

public final class g_2<T> {

    /** The option's name. */
    public final String key;

    public g_2(String key) {
        this.key = key;
    }
}
