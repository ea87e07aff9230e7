/*
 * Stand-in for the image library's request options (shrunk name).
 */
package i.f.a.r;

import i.f.a.n.n.k_2;

public class e_2 extends a<e_2> {

    /** Returns new options with the given disk cache strategy. */
    public static e_2 w(k_2 strategy) {
        return (e_2) new e_2().f(strategy);
    }
}
