/*
 * Sells chip packs and ad removal through Google Play Billing and credits them to the balance in
 * the "pref" SharedPreferences. View setup is delayed 500 ms; then the BillingClient is built and
 * connected, and the list is bound. A successful connection queries details for every product id,
 * which are only logged. Tapping a row maps its position to a product id, fetches that product's
 * details and launches the purchase flow. onPurchasesUpdated passes completed purchases to
 * handlePurchase, which credits the balance, acknowledges the purchase and then consumes it; an
 * ITEM_ALREADY_OWNED response re-queries owned purchases to restore them.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.util.SoundHelper;
import com.melsaro.fivecarddraw.fivecarddraw.view.BuyView;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

import java.util.ArrayList;
import java.util.List;

public class BuyScreen extends BaseActivity implements
        PurchasesUpdatedListener,
        AdapterView.OnItemClickListener,
        View.OnClickListener {

    static final String TAG = "fivecard";
    /**
     * ID_BALANCE and LIST are the ids used to find BuyView's widgets; BACK is compared against the
     * tapped view's id in onClick.
     */
    public static final int
            ID_BALANCE = 1,
            BACK = 2,
            LIST = 100;

    private ListView mlist;
    private TextBoxMarker balanc;

    private BuyView mainLayout;

    private BillingClient mBillingClient;
    private final int RC_REQUEST = 10001;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;
    /**
     * Product ids sent to the details query; handlePurchase also consumes only the acknowledged
     * products that appear in this list.
     */
    private ArrayList<String> purchaseItemIDs = new ArrayList<String>() {{
        add("chips_1");
        add("chips_4");
        add("chips_6");
        add("chips_8");
        add("chips_10");
        add("chips_12");
        add("chips_13");
        add("chips_14");
        add("chips_15");
        add("chips_16");
        add("chips_17");
        add("chips_18");
        add("removead");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();

        mainLayout = new BuyView(this);
        setContentView(mainLayout);

        // The delay gives BuyView time to lay itself out before initViews creates the widgets that
        // init then looks up by id.
        mainLayout.postDelayed(new Runnable() {
            public void run() {
                mainLayout.initViews();
                initialize();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BACK)
            finish();
    }

    private void initialize() {

        // Pending purchases are enabled, and this activity receives purchase results through
        // onPurchasesUpdated.
        mBillingClient =
                BillingClient.newBuilder(this)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();

        establishConnection();

        init();
    }

    private void init() {
        mlist = (ListView) mainLayout.findViewById(LIST);
        mlist.setAdapter(new CustomView());
        mlist.setOnItemClickListener(this);

        balanc = (TextBoxMarker) mainLayout.findViewById(ID_BALANCE);

        // Shows the stored balance before any billing result arrives.
        showBalance();

        establishConnection();

    }

    private void establishConnection() {
        // On a successful setup, the product details are requested. On disconnect, it calls itself
        // again to reconnect, with no delay and no retry limit.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    GetListsInAppDetail();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                establishConnection();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list credits anything; each purchase is still checked
        // for the PURCHASED state inside handlePurchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToast("Purchase Cancelled");
        }
        // Item already owned: restore the owned purchases
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Restores owned in-app purchases when the store reports that the item is already
            // owned.
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (Purchase purchase : purchases) {
                                    // An owned purchase whose first SKU is "removeadd" just sets
                                    // the flag again and shows the restore dialog. It is not
                                    // acknowledged or consumed here.
                                    if ("removeadd".equals(purchase.getSkus().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        prefEditor.putBoolean("removeadd", true);
                                        prefEditor.commit();
                                        showPopUp("Remove Ad Restored", "Your purchase has been restored");
                                        continue;
                                    }


                                    // Other owned purchases are credited again only if they are
                                    // purchased but not yet acknowledged; acknowledged ones are
                                    // skipped.
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                        handlePurchase(purchase);
                                        showPopUp("Purchase Restored", "Your purchase has been restored");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void showBalance() {
        long Bal = prefs.getLong("BALANCE", 0);
        // The balance text uses the format "$ " plus the balance with thousands separators; it is
        // refreshed after each payment dialog is dismissed.
        balanc.setText("$ " + formatBalanceWithComma(Bal));
    }

    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        SoundHelper.playButtonClick(BuyScreen.this, prefs);
        // Purchases start only when the client is connected; otherwise the tap shows a message and
        // starts a new connection, and the user has to tap again.
        if (mBillingClient.isReady()) {

            // Row 0 is ad removal; once its flag is saved, tapping that row is refused.
            if (prefs.getBoolean("removeadd", false)) {
                if (position == 0) {
                    showToast("Already purchased");
                    return;
                }
            }
            GetSingleInAppDetail(getSku(position));
        } else {
            showToast("Setting up for Billing please wait");
            establishConnection();
        }
    }

    /**
     * Requests details for every id in purchaseItemIDs and only logs each formatted one-time
     * price; the list rows show their own hard-coded prices.
     */
    void GetListsInAppDetail() {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String iItem : purchaseItemIDs) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(iItem)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailList) {
                        for (ProductDetails iItem : productDetailList) {
                            Log.d(TAG, "IN APP item Price" + iItem.getOneTimePurchaseOfferDetails().getFormattedPrice());
                        }
                    }
                });
    }

    /**
     * Fetches the details of one product and passes the first result to the purchase flow.
     */
    void GetSingleInAppDetail(String productID) {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productID)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailList) {
                        LaunchPurchaseFlow(productDetailList.get(0));
                    }
                });

    }

    /**
     * Consuming the purchase token lets the same product be bought again. The response code is
     * read but not used.
     */
    void ConsumePurchase(Purchase mpurchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(mpurchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                billingResult.getResponseCode();
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Opens Play's purchase screen for a single product; the outcome is delivered to
     * onPurchasesUpdated.
     */
    void LaunchPurchaseFlow(ProductDetails productDetails) {

        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        mBillingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Credits the purchase first, then acknowledges it if needed. A purchase that is already
     * acknowledged is credited but neither acknowledged nor consumed here.
     */
    void handlePurchase(Purchase mpurchase) {
        if (mpurchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        addChipsToBalance(mpurchase.getSkus().get(0));

        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        if (!mpurchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(mpurchase.getPurchaseToken())
                            .build();
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    // After a successful acknowledgement, consumes the purchase once for each of
                    // its products found in purchaseItemIDs.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> products = mpurchase.getProducts();

                        // Consume the listed products so they can be bought again
                        for (String iProduct : products) {
                            if (purchaseItemIDs.contains(iProduct)) {
                                ConsumePurchase(mpurchase);
                            }
                        }
                    }
                }
            };
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
        }
    }

    /**
     * Maps a product id, ignoring case, to a chip count and adds it to the stored balance. For
     * example, "chips_4" with a balance of 1,000 stores 60,001,000 and reports "You just received
     * 60000000 chips". An unmatched id adds nothing and leaves the message empty, but the "Payment
     * Successful" dialog still appears.
     */
    private void addChipsToBalance(String productId) {
        prefEditor.putBoolean("IS_BUYER", true);
        long setCount = 0;
        String diplayedMessage = "";

        if (productId.equalsIgnoreCase("chips_1")) {
            setCount = 5500000;
        } else if (productId.equalsIgnoreCase("chips_4")) {
            setCount = 60000000;
        } else if (productId.equalsIgnoreCase("chips_6")) {
            setCount = 250000000;
        } else if (productId.equalsIgnoreCase("chips_8")) {
            setCount = 650000000;
        } else if (productId.equalsIgnoreCase("chips_10")) {
            setCount = 1300000000;
        } else if (productId.equalsIgnoreCase("chips_12")) {
            setCount = 21000000000L;
        } else if (productId.equalsIgnoreCase("chips_13")) {
            setCount = 70000000000L;
        } else if (productId.equalsIgnoreCase("chips_14")) {
            setCount = 225000000000L;
        } else if (productId.equalsIgnoreCase("chips_15")) {
            setCount = 480000000000L;
        } else if (productId.equalsIgnoreCase("chips_16")) {
            setCount = 850000000000L;
        } else if (productId.equalsIgnoreCase("chips_17")) {
            setCount = 2000000000000L;
        } else if (productId.equalsIgnoreCase("chips_18")) {
            setCount = 20000000000000L;
        } else if (productId.equalsIgnoreCase("removeadd")) {
            // The ad-removal product only sets the flag; it adds no chips.
            prefEditor.putBoolean("removeadd", true);
            prefEditor.commit();
            diplayedMessage = "Remove Ads purchased successfully. No ads will be shown now";
        }

        // Every chip pack also sets the removeadd flag, so buying any pack turns ads off too.
        if (setCount > 0) {
            prefEditor.putLong("BALANCE", prefs.getLong("BALANCE", 0) + setCount);
            prefEditor.putBoolean("removeadd", true);
            prefEditor.commit();
            diplayedMessage = "You just received " + setCount + " chips";
        }

        AlertDialog.Builder mAlert = new AlertDialog.Builder(this);
        mAlert.setTitle("Payment Successful")
                .setMessage(diplayedMessage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showBalance();
                    }

                }).setIcon(R.mipmap.ic_launcher);
        AlertDialog alert = mAlert.create();
        // Shown without focus at first so the activity's immersive flags can be copied before the
        // dialog takes focus, which keeps the system bars hidden. The flag is then cleared so the
        // OK button responds.
        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alert.show();
        alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Binds the purchase rows; the row positions match the ids returned by getSku.
     */
    private class CustomView extends BaseAdapter {

        /**
         * Display labels only; the amounts actually credited come from addChipsToBalance.
         */
        String[] buyArray = {
                "Remove Ads",
                "5000,000 + 10% = 5.5 Million Chips",
                "50,000,000 + 20% = 60 Million Chips",
                "200,000,000 + 25% = 250 Million Chips",
                "500,000,000 + 30% = 650 Million Chips",
                "1,000,000,000 + 30% = 1.3 Billion Chips",
                "15,000,000,000 + 40% = 21 Billion Chips",
                "50,000,000,000 + 40% = 70 Billion Chips",
                "150,000,000,000 + 50% = 225 Billion Chips",
                "300,000,000,000 + 60% = 480 Billion Chips",
                "500,000,000,000 + 70% = 850 Billion Chips",
                "1,000,000,000,000 + 100% = 2 Trillion Chips",
                "10,000,000,000,000 + 100% = 20 Trillion Chips"};

        /**
         * Hard-coded price labels, one per row in the same order as buyArray; they are not taken
         * from the store's product details.
         */
        String[] buyValueArray = {
                "$ 1.99",
                "$ 1.99",
                "$ 4.99",
                "$ 9.99",
                "$ 19.99",
                "$29.99",
                "$39.99",
                "$ 49.99",
                "$ 59.99",
                "$ 69.99",
                "$ 79.99",
                "$ 89.99",
                "$ 99.99"};

        @Override
        public int getCount() {
            return buyArray.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates the row layout only when no recycled view is given, then sets every
                // field again, because a recycled row may still carry another row's text and
                // enabled state.
                convertView = LayoutInflater.from(BuyScreen.this).inflate(R.layout.h_buy, null);
            }
            ImageView im = (ImageView) convertView.findViewById(R.id.imageViewbuyitem);
            TextBoxMarker name = (TextBoxMarker) convertView.findViewById(R.id.imageViewbuyname);
            TextBoxMarker value = (TextBoxMarker) convertView.findViewById(R.id.imageViewbuyvalue);

            name.setText(buyArray[position]);
            value.setText(buyValueArray[position]);

            // Greys out the ad-removal row once that flag is saved; all other rows are always
            // enabled.
            if (position == 0) {
                if (prefs.getBoolean("removeadd", false)) {
                    im.setEnabled(false);
                    name.setEnabled(false);
                    value.setEnabled(false);
                } else {
                    im.setEnabled(true);
                    name.setEnabled(true);
                    value.setEnabled(true);
                }
            } else {
                im.setEnabled(true);
                name.setEnabled(true);
                value.setEnabled(true);
            }

            return convertView;
        }

    }

    /**
     * Row position to product id: 0 is "removeadd" and 1 to 12 are the chip packs in list order.
     * Any other position gives an empty string.
     */
    private String getSku(int id) {
        switch (id) {
            case 0:
                return "removeadd";
            case 1:
                return "chips_1";
            case 2:
                return "chips_4";
            case 3:
                return "chips_6";
            case 4:
                return "chips_8";
            case 5:
                return "chips_10";
            case 6:
                return "chips_12";
            case 7:
                return "chips_13";
            case 8:
                return "chips_14";
            case 9:
                return "chips_15";
            case 10:
                return "chips_16";
            case 11:
                return "chips_17";
            case 12:
                return "chips_18";
        }
        return "";
    }

    protected void onDestroy() {
        super.onDestroy();
        // The client is null if the activity is destroyed before the 500 ms delayed setup has run.
        if (mBillingClient != null)
            mBillingClient.endConnection();
    }
}
