/*
 * Stand-in for the image library's transition options (shrunk name). This stand-in plays no
 * transitions, so the options carry no state.
 */
package i.f.a;

public class k_2<A, B> {
}
