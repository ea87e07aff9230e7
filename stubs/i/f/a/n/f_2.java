/*
 * Stand-in for the image library's signature key (shrunk name), identifying a version of a
 * request's source.
 */
package i.f.a.n;

public interface f_2 {
}
