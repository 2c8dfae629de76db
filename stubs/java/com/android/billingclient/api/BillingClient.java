/*
 * Stand-in for the Google Play Billing library (not served here). It answers as a store
 * where nothing is paid for: the connection is set up at once; every product asked about
 * has details priced "unpaid"; every purchase flow ends with USER_CANCELED and no
 * purchases; nothing is owned; acknowledging and consuming answer OK. Every answer is
 * posted to the main looper. Until the connection is set up, and after endConnection(),
 * calls answer SERVICE_DISCONNECTED; a closed client cannot be connected again.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    private static final String TAG = "BillingClient";
    private static final String UNPAID_PRICE = "unpaid";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean connected;
    private boolean closed;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context is ignored here; the library uses it to bind to the Play Store's billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public synchronized boolean isReady() {
        return connected;
    }

    /**
     * This stub never calls onBillingServiceDisconnected, unlike the library, which calls it when
     * the service connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BillingResult result;
                synchronized (BillingClient.this) {
                    if (closed) {
                        result = result(BillingResponseCode.DEVELOPER_ERROR,
                                "Client was already closed and can't be reused.");
                    } else {
                        connected = true;
                        result = result(BillingResponseCode.OK, "");
                    }
                }
                listener.onBillingSetupFinished(result);
            }
        });
    }

    public synchronized void endConnection() {
        connected = false;
        closed = true;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        final List<ProductDetails> details = new ArrayList<ProductDetails>();
        final BillingResult result;
        if (isReady()) {
            for (QueryProductDetailsParams.Product product : params.productList()) {
                details.add(new ProductDetails(product.productId(), product.productType(), UNPAID_PRICE));
            }
            result = result(BillingResponseCode.OK, "");
        } else {
            result = disconnected();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result, details);
            }
        });
    }

    /**
     * The activity is ignored and no purchase screen is shown, unlike the library, which launches
     * the Play purchase UI from it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        StringBuilder products = new StringBuilder();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList()) {
            if (products.length() > 0) {
                products.append(", ");
            }
            products.append(item.productDetails() == null ? null : item.productDetails().getProductId());
        }
        Log.i(TAG, "purchase flow for [" + products + "]: not paid, cancelled");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "Purchase not paid."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = isReady() ? result(BillingResponseCode.OK, "") : disconnected();
        Log.d(TAG, "acknowledge " + params.purchaseToken() + ": " + result.getResponseCode());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = isReady() ? result(BillingResponseCode.OK, "") : disconnected();
        Log.d(TAG, "consume " + params.purchaseToken() + ": " + result.getResponseCode());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, params.purchaseToken());
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = isReady() ? result(BillingResponseCode.OK, "") : disconnected();
        Log.d(TAG, "owned purchases of type " + params.productType() + ": none");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, new ArrayList<Purchase>());
            }
        });
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {

        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Only some of the library's response codes are defined here; the values given match the
     * library's.
     */
    public static final class BillingResponseCode {

        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    /**
     * Only INAPP is defined here; the library also has SUBS for subscriptions.
     */
    public static final class ProductType {

        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }
}
