// Stand-in for Google Play Billing 3.x (a billing service, not served). It connects, knows every SKU it is asked for and
// answers every purchase flow as cancelled by the user; only a test's own call (BillingClient.setTestPurchase) makes
// the next flow return a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    /** Set by a test: the next purchase flow ends paid instead of cancelled. */
    private static volatile boolean sPayNextFlow = false;

    /**
     * This method exists only in this stub, not in Google Play Billing. It makes the next
     * launchBillingFlow report a paid purchase instead of a cancel.
     */
    public static void setTestPurchase(boolean payNextFlow) {
        sPayNextFlow = payNextFlow;
    }

    private final Context mContext;
    private final PurchasesUpdatedListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mReady;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mMain.post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        mMain.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * The library opens Google Play's purchase screen. This stub returns OK, then posts
     * USER_CANCELED with a null list unless setTestPurchase was called.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final SkuDetails skuDetails = params.getSkuDetails();
        final boolean pay = sPayNextFlow;
        sPayNextFlow = false;
        mMain.post(() -> {
            if (pay) {
                Purchase purchase = new Purchase(skuDetails.getSku(), "token-" + UUID.randomUUID(),
                        mContext.getPackageName(), "GPA." + System.currentTimeMillis());
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(purchase));
            } else {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        mMain.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        mMain.post(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    public static final class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * In the library, build throws when no listener is set or enablePendingPurchases was not
         * called; this stub builds regardless.
         */
        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }
}
