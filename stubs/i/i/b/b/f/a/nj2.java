/*
 * Stand-in for the ads SDK's initialisation listener (shrunk name). It is handed to the remote
 * service, which never reports back.
 */
package i.i.b.b.f.a;

import android.content.Context;

public class nj2 {

    public nj2(lj2 settingManager, Context context) {
    }
}
