/*
 * Stand-in for the ads SDK's request configuration parcel (shrunk name): the configuration in the
 * form sent to the remote service.
 */
package i.i.b.b.f.a;

import i.i.b.b.a.m_2;

public class ek2 {

    /** The configuration sent. */
    public final m_2 a;

    public ek2(m_2 configuration) {
        this.a = configuration;
    }
}
