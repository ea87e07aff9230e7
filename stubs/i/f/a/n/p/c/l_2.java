/*
 * Stand-in for the image library's downsample strategy (shrunk name): one of a few named
 * instances.
 */
package i.f.a.n.p.c;

public final class l_2 {

    /** Scale so the image covers the target, for center crop. */
    public static final l_2 CENTER_OUTSIDE = new l_2("CENTER_OUTSIDE");

    /** Scale down only, so the image fits inside the target. */
    public static final l_2 CENTER_INSIDE = new l_2("CENTER_INSIDE");

    /** Scale so the image fits inside the target. */
    public static final l_2 FIT_CENTER = new l_2("FIT_CENTER");

    private final String name;

    private l_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
