// Stand-in (the Play billing service is not on these machines): the results the billing stand-in
// answers with.
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingConstants {
    // The log reason of a call that timed out before the service answered.
    public static final int EXECUTE_ASYNC_TIMEOUT = 1;

    public static final BillingResult OK = result(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_TIMEOUT = result(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult ITEM_NOT_OWNED = result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");

    private BillingConstants() {
    }

    private static BillingResult result(final int responseCode, final String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
