// The premium manager of a launcher screen: it drives the billing connection (purchases of credits
// and of the premium unlock) and holds the credits. Purchases are reported back through
// app.frames.bridge.ListenerAdapter (purchases listener) and app.core.BillingFlowCallback.
package app.icon;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import app.core.BillingFlowCallback;
import app.frames.bridge.ListenerAdapter;
import app.premium.PremiumActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import skr.susanta.frames.R;

public final class PremiumManager {
    public final PremiumActivity activity;
    public final Context context;
    // Where the credits sync with the server runs.
    public final CoroutineScope scope;
    public final CreditStore creditStore;
    public p1.a_2 billingClient;

    public PremiumManager(PremiumActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        this.creditStore = new CreditStore(this.context);
        this.billingClient = new p1.a_2(this.context, new ListenerAdapter(this, 0));
    }

    /**
     * Connects to the billing service and, once connected, restores the purchases not yet
     * consumed; returns the connection's result.
     */
    public p1.e_2 start() {
        p1.e_2 result = this.billingClient.startConnection();
        if (result.a == 0) {
            this.billingClient.queryPurchases(new ListenerAdapter(this, 0));
        }
        return result;
    }

    /** Starts buying the product from the activity (the purchase flow runs once its details are found). */
    public void purchase(Activity activity, String productId) {
        this.billingClient.queryProductDetails(Collections.singletonList(productId),
                new BillingFlowCallback(this, activity, productId));
    }

    /** The credit products and the credits each gives. */
    public Map<String, Integer> creditProducts() {
        Resources res = this.context.getResources();
        String[] ids = res.getStringArray(R.array.premium_credit_products);
        int[] amounts = res.getIntArray(R.array.premium_credit_amounts);
        Map<String, Integer> products = new LinkedHashMap<>();
        for (int i = 0; i < ids.length && i < amounts.length; i++) {
            products.put(ids[i], amounts[i]);
        }
        return products;
    }

    /** The products that unlock premium. */
    public List<String> unlockProductIds() {
        return Arrays.asList(this.context.getResources().getStringArray(R.array.premium_unlock_products));
    }

    public void addCredits(int credits) {
        this.creditStore.add(credits);
    }

    public void consumeCredits(int credits) {
        this.creditStore.consume(credits);
    }
}
