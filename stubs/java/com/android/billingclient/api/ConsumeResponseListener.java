/* Stand-in for the Google Play Billing library (not served here): answer to consuming a purchase. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
