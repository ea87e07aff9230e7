/*
 * Stand-in for the image library's request manager tree node (shrunk name).
 */
package i.f.a.o;

public interface m_2 {
}
