// Stand-in (the Play billing service is not on these machines): the billing connection's result
// log; it writes each logged result to the Android log.
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class BillingConnection {
    private static final String TAG = "BillingConnection";

    /** Logs a call's result: the kind of call, the reason and the result. */
    public void logResult(final int type, final int reason, final BillingResult result) {
        Log.d(TAG, "type " + type + ", reason " + reason + ": " + result.getResponseCode() + " " + result.getDebugMessage());
    }
}
