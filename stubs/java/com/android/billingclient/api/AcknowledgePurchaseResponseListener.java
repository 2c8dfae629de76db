/* Stand-in for the Google Play Billing library (not served here): answer to acknowledging a purchase. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
