/*
 * Stand-in for the ads SDK's request configuration (shrunk name): two int settings, -1 meaning
 * unset.
 */
package i.i.b.b.a;

public class m_2 {

    /** First setting, -1 when unset. */
    public int a = -1;

    /** Second setting, -1 when unset. */
    public int b = -1;
}
