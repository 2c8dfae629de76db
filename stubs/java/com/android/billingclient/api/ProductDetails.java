/* Stand-in for the Google Play Billing library (not served here): a product of the stand-in's catalogue, which has every product asked for, priced "unpaid". */
package com.android.billingclient.api;

public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        // Every product gets a one-time offer here, whatever its type; the library's getter
        // returns null for subscriptions.
        this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + " (" + productType + "), "
                + oneTimePurchaseOfferDetails.getFormattedPrice() + "}";
    }

    public static final class OneTimePurchaseOfferDetails {

        private final String formattedPrice;

        private OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
