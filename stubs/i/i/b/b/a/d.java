/*
 * Stand-in for the ads SDK's ad request (shrunk name). It carries nothing, since there is no ad
 * server to ask.
 */
package i.i.b.b.a;

public class d {

    private d() {
    }

    /** Builds ad requests. */
    public static class a {

        /** Returns a new request. */
        public d a() {
            return new d();
        }
    }
}
