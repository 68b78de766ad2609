// Stand-in for Google Play Billing 3.x (a billing service, not served). It connects, knows every SKU it is asked for and
// answers every purchase flow as cancelled by the user; only a test's own call (BillingClient.setTestPurchase) makes
// the next flow return a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
