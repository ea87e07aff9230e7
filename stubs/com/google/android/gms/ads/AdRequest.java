/*
 * Stand-in for the ads SDK's ad request. It carries nothing, since there is no ad server to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /** Builds ad requests. */
    public static class Builder {

        /** Returns a new request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
