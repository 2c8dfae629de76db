/*
 * Stand-in for the Google Play Billing library (not served here): a purchase, read from
 * the store's purchase JSON. Fields read:
 *   "productIds" (array of strings) or else "productId" (one string): the products bought;
 *   "purchaseToken": the token; "acknowledged": true/false (false when absent);
 *   "purchaseState": 0 = purchased -> PurchaseState.PURCHASED, 1 = pending -> PurchaseState.PENDING,
 *   anything else or absent -> PurchaseState.UNSPECIFIED_STATE.
 * The signature is not checked.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private static final int JSON_STATE_PURCHASED = 0;
    private static final int JSON_STATE_PENDING = 1;

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        products = new ArrayList<String>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.getString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.getString("productId"));
        }
        purchaseToken = json.optString("purchaseToken", null);
        int jsonState = json.optInt("purchaseState", -1);
        if (jsonState == JSON_STATE_PURCHASED) {
            purchaseState = PurchaseState.PURCHASED;
        } else if (jsonState == JSON_STATE_PENDING) {
            purchaseState = PurchaseState.PENDING;
        } else {
            purchaseState = PurchaseState.UNSPECIFIED_STATE;
        }
        acknowledged = json.optBoolean("acknowledged", false);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<String>(products);
    }

    public List<String> getProducts() {
        return new ArrayList<String>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{" + products + ", state " + purchaseState + ", acknowledged " + acknowledged + "}";
    }

    public static final class PurchaseState {

        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
