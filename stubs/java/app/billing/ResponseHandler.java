// Stand-in (the Play billing service is not on these machines): told the result of a billing call
// together with the call's own value (e.g. the purchase token of a consume call).
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface ResponseHandler {
    void onResponse(BillingResult result, Object data);
}
