/*
 * Exercises BuyScreen's chip shop: the pack list, a tap that ends without payment, and a purchase
 * handed straight to onPurchasesUpdated the way the billing callback would deliver it. A paid pack
 * both adds chips and turns on the removeadd flag. After that the Remove Ads row refuses a second
 * purchase with a toast.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melsaro.fivecarddraw.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyScreenTest extends ScreenTestBase {

    /**
     * Builds the row's view from the adapter, passes it to performItemClick with the row as both
     * position and id, then idles so the click's work can run before any assertion.
     */
    private static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle(100);
    }

    @Test
    public void packsAreListedAndAnUnpaidTapIsCancelled() {
        prefs().edit().putLong("BALANCE", 1000).commit();
        BuyScreen buy = Robolectric.buildActivity(BuyScreen.class).setup().get();
        idle(700);
        ListView list = (ListView) buy.findViewById(BuyScreen.LIST);
        // Thirteen rows; the last row's label shows the base amount, the 100% extra and the
        // doubled total.
        assertEquals(13, list.getAdapter().getCount());
        TextView last = (TextView) list.getAdapter().getView(12, null, list).findViewById(R.id.imageViewbuyname);
        assertEquals("10,000,000,000,000 + 100% = 20 Trillion Chips", last.getText().toString());

        // Row 3 is tapped with no completed payment, so both the stored balance and its label must
        // keep the starting 1,000.
        tap(list, 3);
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, prefs().getLong("BALANCE", 0));
        assertEquals("$ 1,000", ((TextView) buy.findViewById(BuyScreen.ID_BALANCE)).getText().toString());
    }

    @Test
    public void aPaidPurchaseAddsItsChips() throws Exception {
        prefs().edit().putLong("BALANCE", 1000).commit();
        BuyScreen buy = Robolectric.buildActivity(BuyScreen.class).setup().get();
        idle(700);
        // A purchase built from JSON with productId chips_4 and purchaseState 0; together with the
        // OK response code, this is what the screen credits.
        Purchase paid = new Purchase("{\"productId\":\"chips_4\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "sig");
        buy.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(paid));
        idle(100);

        // chips_4 credits 60,000,000 chips, taking the balance from 1,000 to 60,001,000.
        assertEquals(1000 + 60000000L, prefs().getLong("BALANCE", 0));
        assertTrue(prefs().getBoolean("removeadd", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payment Successful", shadowOf(dialog).getTitle().toString());
        assertEquals("You just received 60000000 chips", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The balance label is checked only after the dialog's OK button has been pressed.
        assertEquals("$ 60,001,000", ((TextView) buy.findViewById(BuyScreen.ID_BALANCE)).getText().toString());

        // Ads removed: the Remove Ads row no longer starts a purchase.
        tap((ListView) buy.findViewById(BuyScreen.LIST), 0);
        assertEquals("Already purchased", ShadowToast.getTextOfLatestToast());
    }
}
