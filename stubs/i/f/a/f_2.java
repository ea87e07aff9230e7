/*
 * Stand-in for the image library's request priority (shrunk name).
 */
package i.f.a;

public enum f_2 {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
