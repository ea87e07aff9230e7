/*
 * Stand-in for the image library's request listener (shrunk name). This stand-in loads nothing,
 * so listeners are only collected.
 */
package i.f.a.r;

public interface d {
}
