/*
 * Tests the billing view model against TestClient, a BillingClient that answers purchase, consume
 * and history calls synchronously from lists the test fills and throws on the other calls. Each
 * test takes the model from a freshly set-up MainActivity, swaps its billingClient for the test
 * client, then calls the model's listener methods directly in the order the billing library would.
 * Results arrive asynchronously, so await() pumps the main looper until the model's LiveData
 * reaches the expected state.
 */
package skr.susanta.uxled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.store.BillingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingViewModelTest {

    /** The test's own billing client: ready or not, it consumes what it is asked and answers its lists. */
    static final class TestClient extends BillingClient {
        /**
         * When false, the model is expected to start no queries and no consumes at all.
         */
        boolean ready = true;
        /**
         * Response code handed to the history listener: 0 is OK, and the test sets 6 to make the
         * history query fail.
         */
        int historyCode = 0;
        /**
         * Synchronized because consume calls may arrive on another thread while the test reads the
         * list during await.
         */
        final List<String> consumed = Collections.synchronizedList(new ArrayList<>());
        final List<Purchase> owned = new ArrayList<>();
        final List<PurchaseHistoryRecord> history = new ArrayList<>();

        /**
         * Calls the model is not expected to make throw, so an unexpected call shows up as a
         * failure.
         */
        static RuntimeException no() {
            return new UnsupportedOperationException();
        }

        static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override public boolean isReady() { return ready; }
        /**
         * Records the token and answers OK at once, on the calling thread.
         */
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
            consumed.add(p.getPurchaseToken());
            l.onConsumeResponse(result(0), p.getPurchaseToken());
        }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {
            // Answers with owned only when the params' zza() value is "inapp"; any other query
            // gets an empty list.
            l.onQueryPurchasesResponse(result(0), "inapp".equals(p.zza()) ? owned : new ArrayList<>());
        }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {
            l.onPurchaseHistoryResponse(result(historyCode), history);
        }
        /**
         * 2 is the billing library's CONNECTED state.
         */
        @Override public int getConnectionState() { return 2; }
        @Override public BillingResult isFeatureSupported(String f) { throw no(); }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { throw no(); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw no(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw no(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw no(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { throw no(); }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw no(); }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw no(); }
        @Override public void endConnection() { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw no(); }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw no(); }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw no(); }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { throw no(); }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { throw no(); }
        @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { throw no(); }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw no(); }
        @Override public void startConnection(BillingClientStateListener l) { throw no(); }
    }

    /**
     * Builds a Purchase from its JSON form with the given token, time and state, always for the
     * same product; a malformed string would make the constructor throw.
     */
    static Purchase purchase(String token, long time, int state) throws Exception {
        return new Purchase("{\"purchaseToken\":\"" + token + "\",\"purchaseTime\":" + time
                + ",\"purchaseState\":" + state + ",\"productIds\":[\"credits_10\"]}", "signature");
    }

    /**
     * Polls up to 500 rounds of idle plus 10 ms sleep, then idles once more; a timeout does not
     * fail here and is left to the assertions.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenConnectsQueriesConsumesAndForgetsOnDisconnect() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BillingViewModel model = activity.billingViewModel;
        // the real client finds no Play service here: set up, but not connected
        await(() -> model.getConnectedLiveData().getValue() != null);
        assertEquals(Boolean.FALSE, model.getConnectedLiveData().getValue());

        TestClient client = new TestClient();
        // Replacing the client after setup routes every later call to the test client.
        model.billingClient = client;
        // Owned purchases are added out of time order and one known purchase is already in
        // LiveData, so the merged and sorted result can be told apart.
        client.owned.add(purchase("late", 300, 1));
        client.owned.add(purchase("early", 100, 1));
        model.getInAppSkuLiveData().setValue(List.of(purchase("middle", 200, 1)));
        client.history.add(new PurchaseHistoryRecord("{\"purchaseToken\":\"h\",\"purchaseTime\":1}", "signature"));
        // Calling the setup callback by hand with OK marks the model connected and starts its
        // purchase queries.
        model.onBillingSetupFinished(TestClient.result(0));
        assertEquals(Boolean.TRUE, model.getConnectedLiveData().getValue());
        await(() -> model.getInAppSkuLiveData().getValue().size() == 3);
        List<String> tokens = new ArrayList<>();
        for (Purchase purchase : model.getInAppSkuLiveData().getValue()) {
            tokens.add(purchase.getPurchaseToken());
        }
        // Known and queried purchases are merged and sorted by purchase time: early 100, middle
        // 200, late 300.
        assertEquals(List.of("early", "middle", "late"), tokens);

        // The purchase with state 4 is not consumed; a and b are, in list order.
        model.onPurchasesUpdated(TestClient.result(0), new ArrayList<>(List.of(purchase("a", 1, 1),
                purchase("pending", 2, 4), purchase("b", 3, 1))));
        // Waits for both consumes and for the history refresh that follows a purchase update.
        await(() -> client.consumed.size() == 2 && model.getPurchaseHistoryLiveData().getValue() != null);
        assertEquals(List.of("a", "b"), client.consumed);
        assertEquals(client.history, model.getPurchaseHistoryLiveData().getValue());

        // With history answering 6, the model publishes FALSE in place of a history list.
        client.historyCode = 6;
        model.onPurchasesUpdated(TestClient.result(0), new ArrayList<>(List.of(purchase("c", 4, 1))));
        await(() -> Boolean.FALSE.equals(model.getPurchaseHistoryLiveData().getValue()));
        assertEquals(Boolean.FALSE, model.getPurchaseHistoryLiveData().getValue());

        // A disconnect marks the model disconnected and clears every cached value, so stale
        // purchases are not kept.
        model.onBillingServiceDisconnected();
        assertEquals(Boolean.FALSE, model.getConnectedLiveData().getValue());
        assertNull(model.getInAppSkuLiveData().getValue());
        assertNull(model.getSubsSkuLiveData().getValue());
        assertNull(model.getProductDetailsLiveData().getValue());
        assertNull(model.getPurchaseHistoryLiveData().getValue());
    }

    @Test
    public void nothingRunsWhileTheClientIsNotReady() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        BillingViewModel model = activity.billingViewModel;
        TestClient client = new TestClient();
        // Not ready: the setup callback and the purchase update that follow must both start
        // nothing.
        client.ready = false;
        client.owned.add(purchase("owned", 1, 1));
        model.billingClient = client;
        model.onBillingSetupFinished(TestClient.result(0));
        model.onPurchasesUpdated(TestClient.result(0), new ArrayList<>(List.of(purchase("a", 1, 1))));
        // There is no state to wait for, so a fixed 200 ms sleep gives any background work time to
        // run before checking that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.consumed.isEmpty());
        assertNull(model.getInAppSkuLiveData().getValue());
        assertNull(model.getPurchaseHistoryLiveData().getValue());
    }
}
