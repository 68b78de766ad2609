// Stand-in for Google Play Billing 3.x (a billing service, not served). It connects, knows every SKU it is asked for and
// answers every purchase flow as cancelled by the user; only a test's own call (BillingClient.setTestPurchase) makes
// the next flow return a purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String mSku;
    private final String mPurchaseToken;
    private final String mPackageName;
    private final String mOrderId;

    /**
     * Built from plain fields here. Play Billing builds a Purchase from the purchase JSON and
     * signature.
     */
    Purchase(String sku, String purchaseToken, String packageName, String orderId) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        mPackageName = packageName;
        mOrderId = orderId;
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
