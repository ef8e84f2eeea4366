// STAND-IN for the billing connection (Google Play is not on these machines). It answers unpaid:
// the connection reports billing unavailable, no product is found, no purchase is owned, and a
// purchase flow fails. Only a test's own call (deliverPurchases) hands it purchases.
package p1;

import android.app.Activity;
import android.content.Context;

import app.core.ProductDetailsResult;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final Context context;
    public final n_2 purchasesListener;
    // Purchases a test handed in, not yet consumed.
    private final List<Purchase> owned = new ArrayList<>();

    public a_2(Context context, n_2 purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    private static e_2 unavailable() {
        return new e_2(e_2.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    /** Connects to the billing service; the answer is always billing unavailable. */
    public e_2 startConnection() {
        return unavailable();
    }

    public boolean isReady() {
        return false;
    }

    public void endConnection() {
    }

    /** Answers billing unavailable with no products. */
    public void queryProductDetails(List<String> productIds, m_2 listener) {
        listener.b(unavailable(), new ProductDetailsResult(new ArrayList()));
    }

    /** Answers the purchases a test handed in that are not consumed yet (none otherwise). */
    public void queryPurchases(n_2 listener) {
        if (this.owned.isEmpty()) {
            listener.i(unavailable(), new ArrayList());
        } else {
            listener.i(new e_2(e_2.OK, ""), new ArrayList(this.owned));
        }
    }

    /** Launches a purchase flow: it fails with billing unavailable, told to the purchases listener too. */
    public e_2 c(Activity activity, d_2 params) {
        e_2 result = unavailable();
        if (this.purchasesListener != null) {
            this.purchasesListener.i(result, null);
        }
        return result;
    }

    /**
     * Consumes the purchase whose token the params hold (params.i): OK for a purchase a test
     * handed in, item not owned for any other token.
     */
    public void a(Y.r_2 params, f_2 listener) {
        String token = params.i;
        for (Purchase purchase : this.owned) {
            if (token != null && token.equals(purchase.getPurchaseToken())) {
                this.owned.remove(purchase);
                listener.c(new e_2(e_2.OK, ""), token);
                return;
            }
        }
        listener.c(new e_2(e_2.ITEM_NOT_OWNED, "Item not owned."), token);
    }

    /** For tests only: hands purchases to the purchases listener as if they had just been made. */
    public void deliverPurchases(List<Purchase> purchases) {
        this.owned.addAll(purchases);
        if (this.purchasesListener != null) {
            this.purchasesListener.i(new e_2(e_2.OK, ""), new ArrayList(purchases));
        }
    }
}
