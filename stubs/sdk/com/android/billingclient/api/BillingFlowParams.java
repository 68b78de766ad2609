// Stand-in for Google Play Billing 3.x (a billing service, not served). It connects, knows every SKU it is asked for and
// answers every purchase flow as cancelled by the user; only a test's own call (BillingClient.setTestPurchase) makes
// the next flow return a purchase.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails mSkuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public static final class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mParams.mSkuDetails = skuDetails;
            return this;
        }

        /**
         * Without SkuDetails, build() returns params with null details here; Play Billing throws.
         */
        public BillingFlowParams build() {
            return mParams;
        }
    }
}
