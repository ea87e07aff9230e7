/*
 * Stand-in for the ads SDK's mediation adapter source (shrunk name). There are no adapters.
 */
package i.i.b.b.f.a;

public class ra {
}
