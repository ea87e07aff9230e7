/*
 * Stand-in for the ads SDK's feature flag (shrunk name): a named flag with its default value.
 */
package i.i.b.b.f.a;

public class i_2<T> {

    /** The flag name. */
    public final String a;

    /** The value used when nothing overrides it. */
    public final T b;

    public i_2(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
