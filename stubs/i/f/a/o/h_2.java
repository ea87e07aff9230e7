/*
 * Stand-in for the image library's lifecycle (shrunk name) that a request manager follows.
 */
package i.f.a.o;

public interface h_2 {
}
