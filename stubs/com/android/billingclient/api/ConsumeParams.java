// Stand-in for Google Play Billing's consume parameters, which can't be had here.
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder b(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams a() {
            return params;
        }
    }
}
