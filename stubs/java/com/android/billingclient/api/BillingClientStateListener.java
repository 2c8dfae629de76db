/* Stand-in for the Google Play Billing library (not served here): told when the connection is set up or lost. */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
