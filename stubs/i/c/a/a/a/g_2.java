/*
 * Stand-in for the billing library's purchase details: which product was bought, and its token.
 */
package i.c.a.a.a;

public class g_2 {

    /** The product id. */
    public final String productId;

    /** The purchase token. */
    public final String purchaseToken;

    public g_2(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
