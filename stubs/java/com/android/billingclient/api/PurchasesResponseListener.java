/* Stand-in for the Google Play Billing library (not served here): answer to a query of owned purchases. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
