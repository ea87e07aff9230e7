/*
 * Stand-in for the image library's Glide instance (shrunk name): an empty holder handed to request
 * managers and builders.
 */
package i.f.a;

public class c {
}
