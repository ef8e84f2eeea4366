/*
 * Drives the main activity's purchase and credit handling under Robolectric and checks what the
 * user sees: a toast, dialogs, the action bar subtitle and a snackbar. The purchase helper builds
 * purchases from JSON, and the tests hand them to the activity's billing client or its purchases
 * listener. dialogMessage then idles the main looper and reads the newest dialog's text. One test
 * starts AppServer on the port of the app's api_host URL and polls it until the purchase has
 * synced. Credit counts are read back from the premium manager's credit store after each step.
 */
package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import app.content.CreditsEvent;
import app.content.LinkEvent;
import app.content.PremiumEvent;
import app.content.PurchaseEvent;
import main.CreditsRestoreTask;
import okhttp3.HttpUrl;
import server.AppServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Builds a Purchase from a JSON object holding the order id, token, state and product list;
     * the tests pass 4 for the purchase they treat as pending and 1 for completed ones.
     */
    static Purchase purchase(String orderId, String token, int state, String... products) throws Exception {
        JSONObject json = new JSONObject().put("orderId", orderId).put("purchaseToken", token)
                .put("purchaseState", state).put("productIds", new org.json.JSONArray(products));
        return new Purchase(json.toString(), "signature");
    }

    static String dialogMessage() {
        // Idling first runs any work posted to the main looper, so a dialog shown from posted work
        // is up before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the text of the standard message view is returned, so a dialog built without one
        // fails here.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void buyingClosesTheSheetAndFindsNoProduct() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Menu.FIRST is the item that opens the purchase bottom sheet, which then becomes the
        // latest dialog.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Inside design_bottom_sheet the first child is the product list; clicking its first row
        // asks to buy credits_10, as the toast shows.
        ViewGroup list = (ViewGroup) ((ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet must close on the click itself, even though the purchase then fails.
        assertFalse(sheet.isShowing());
        assertEquals("Product 'credits_10' not found in Play Store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handedPurchaseIsConsumedCreditedSyncedAndShown() throws Exception {
        // the app's server stand-in, at the port of the app's server url
        AppServer server = new AppServer().start(HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_host)).port());
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Purchase pending = purchase("GPA.2", "pending-token", 4, "credits_10");
            // Both purchases arrive in one delivery, but only the completed one counts: its two
            // products give 100 + 50 = 150 credits.
            activity.premiumManager.billingClient.deliverPurchases(List.of(pending,
                    purchase("GPA.1", "token-1", 1, "credits_100", "credits_50")));
            assertEquals("150 credits were added. You now have 150 credits.", dialogMessage());
            assertEquals("150 credits left", activity.getSupportActionBar().getSubtitle().toString());
            // the dialog's OK shows the credits left anew
            activity.premiumManager.consumeCredits(50);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("100 credits left", activity.getSupportActionBar().getSubtitle().toString());
            // The server sync runs off the main thread, so the test polls up to 200 times 50 ms,
            // about 10 seconds, until order GPA.1 is recorded.
            for (int i = 0; i < 200 && server.credits("GPA.1") == 0; i++) {
                Thread.sleep(50);
            }
            // The server keeps the full 150 for the order, not the 100 left after the local spend
            // of 50.
            assertEquals(150, server.credits("GPA.1"));
            // the pending purchase was not consumed: the connection still holds it
            List<Purchase> owned = new ArrayList<>();
            activity.premiumManager.billingClient.queryPurchases((result, purchases) -> owned.addAll(purchases));
            // Only the pending purchase is still owned, which also shows that GPA.1 was consumed.
            assertEquals(List.of(pending), owned);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unlockAloneShowsTheUnlockAndAFailedConsumeGrantsNothing() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // An empty order id with the premium_unlock product gives the unlock dialog and adds no
        // credits.
        activity.premiumManager.billingClient.deliverPurchases(List.of(purchase("", "token-u", 1, "premium_unlock")));
        assertEquals(activity.getString(R.string.main_premium_unlocked_message), dialogMessage());
        assertEquals(0, activity.premiumManager.creditStore.getCount());
        // a purchase the connection does not own: its consume answers item not owned
        activity.premiumManager.billingClient.purchasesListener.i(new p1.e_2(0, ""),
                List.of(purchase("GPA.3", "unknown-token", 1, "credits_50")));
        // Idling runs any work posted by the failed consume before the count is checked, and the
        // count must stay 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.premiumManager.creditStore.getCount());
    }

    @Test
    public void startShowsTheCreditsLeftAndTheRestoreTaskTheSnackbar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the subtitle reflects an empty credit store.
        assertEquals("0 credits left", activity.getSupportActionBar().getSubtitle().toString());
        // The task runs on the UI thread with 7 restored credits, and its snackbar text names the
        // 7.
        activity.runOnUiThread(new CreditsRestoreTask(7, 0, activity));
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("Restored 7 premium credits from cloud.", text.getText().toString());
    }

    @Test
    public void premiumLinkAndCreditsEventsTreatPendingCreditsAsTheySay() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.premiumManager.addCredits(20);
        // Each event below is sent with a nonzero pendingCredits, and each must leave it at 0.
        activity.pendingCredits = 5;
        activity.repository().events.setValue(new PurchaseEvent(PremiumEvent.INSTANCE));
        assertEquals(activity.getString(R.string.request_premium_sent_message), dialogMessage());
        // PremiumEvent keeps the pending credits spent: 20 - 5 = 15.
        assertEquals(15, activity.premiumManager.creditStore.getCount());
        assertEquals(0, activity.pendingCredits);

        activity.pendingCredits = 4;
        activity.repository().events.setValue(new PurchaseEvent(new LinkEvent("Timeout")));
        assertEquals("Error: Timeout. Credits have been restored.", dialogMessage());
        // After the LinkEvent error the count falls by the pending 4: 15 - 4 = 11.
        assertEquals(11, activity.premiumManager.creditStore.getCount());
        assertEquals(0, activity.pendingCredits);

        activity.pendingCredits = 3;
        activity.repository().events.setValue(new PurchaseEvent(CreditsEvent.INSTANCE));
        assertEquals("Remaining Credits: 11", dialogMessage());
        // CreditsEvent drops the 3 pending credits without changing the count, which stays 11.
        assertEquals(11, activity.premiumManager.creditStore.getCount());
        assertEquals(0, activity.pendingCredits);
    }
}
