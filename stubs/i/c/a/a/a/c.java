/*
 * Stand-in for the billing library's billing processor. It answers "unpaid": the billing service
 * counts as present and subscriptions as supported, a product is owned only when the purchase
 * cache (see class b) lists it, and every purchase ends in an error since nothing can be bought.
 */
package i.c.a.a.a;

import android.app.Activity;
import android.content.Context;

public class c {

    /** Error code reported for a purchase: the billing service cannot sell anything. */
    private static final int BILLING_UNAVAILABLE = 3;

    /** The local purchase cache. */
    public final b f_4;

    /** Receives the billing events. */
    private final c_2 handler;

    /** Billing events reported to the app. */
    public interface c_2 {
        /** Billing is initialised. */
        void c();

        /** A product was purchased. */
        void d(String productId, g_2 details);

        /** The purchase history was restored. */
        void a();

        /** A billing operation failed. */
        void b(int errorCode, Throwable error);
    }

    /**
     * The license key and merchant id are accepted but unused: there is no store to check them
     * against.
     */
    public c(Context context, String licenseKey, String merchantId, c_2 handler) {
        this.f_4 = new b(context);
        this.handler = handler;
    }

    /** Whether the billing service is available on this device. */
    public static boolean k(Context context) {
        // Always true here, whereas the library checks that the Play billing service can be
        // reached.
        return true;
    }

    /** Initialises billing: loads the purchase cache, then reports that billing is ready. */
    public void g() {
        f_4.j();
        handler.c();
    }

    /** Whether subscriptions are supported. */
    public boolean m() {
        // Fixed at true, whereas the library asks the billing service.
        return true;
    }

    /** Returns the purchase details of an owned product, or null when it is not owned. */
    public g_2 i(String productId, b cache) {
        return cache.b.get(productId);
    }

    /** Starts a purchase; it always fails, reported through the handler's b(). */
    public void r(Activity activity, String productId) {
        handler.b(BILLING_UNAVAILABLE,
                new IllegalStateException("Billing unavailable, cannot purchase " + productId));
    }

    /** Releases the billing service; this stand-in holds no connection, so there is nothing to free. */
    public void o() {
    }
}
