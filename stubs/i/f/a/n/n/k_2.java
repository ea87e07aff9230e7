/*
 * Stand-in for the image library's disk cache strategy (shrunk name): one of a few named
 * instances.
 */
package i.f.a.n.n;

public final class k_2 {

    /** Cache source data and decoded resources. */
    public static final k_2 a = new k_2("ALL");

    /** Cache nothing. */
    public static final k_2 b = new k_2("NONE");

    /** Cache source data only. */
    public static final k_2 c = new k_2("DATA");

    /** Cache decoded resources only. */
    public static final k_2 d = new k_2("RESOURCE");

    /** Choose by data source. */
    public static final k_2 e = new k_2("AUTOMATIC");

    private final String name;

    private k_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
