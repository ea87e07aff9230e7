/*
 * Stand-in for the ads SDK's remote ads service interface (shrunk name). There is no service
 * behind it: every call does nothing and no ad is ever loaded.
 */
package i.i.b.b.f.a;

import android.os.RemoteException;

public class gi2 {

    /** Sets the mediation adapter source. */
    public void c5(ra source) throws RemoteException {
    }

    /** Initialises the service. */
    public void X() throws RemoteException {
    }

    /** Initialises the service for an app id, reporting to the wrapped listener. */
    public void a8(String appId, i.i.b.b.d.b<?> listener) throws RemoteException {
    }

    /** Sets the request configuration. */
    public void Y3(ek2 configuration) throws RemoteException {
    }

    /** Whether an ad is loaded. */
    public boolean A0() throws RemoteException {
        return false;
    }
}
