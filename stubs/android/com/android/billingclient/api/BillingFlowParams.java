package com.android.billingclient.api;

/* Stand-in for Google Play Billing (see BillingClient): a billing flow's product; no flow is paid. */
public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
