/*
 * Stand-in for the attribution SDK's in-app event parameter names.
 */
package com.appsflyer;

public final class AFInAppEventParameterName {

    /** Revenue of the event. */
    public static final String REVENUE = "af_revenue";

    /** Currency of the revenue. */
    public static final String CURRENCY = "af_currency";

    private AFInAppEventParameterName() {
    }
}
