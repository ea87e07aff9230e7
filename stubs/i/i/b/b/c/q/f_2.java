/*
 * Stand-in for the ads SDK's logger (shrunk name), writing to android.util.Log.
 */
package i.i.b.b.c.q;

import android.util.Log;

public final class f_2 {

    private static final String TAG = "Ads";

    private f_2() {
    }

    /** Logs an error with its cause. */
    public static void u2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs an informational message. */
    public static void Q2(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void A2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning with its cause. */
    public static void G2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
