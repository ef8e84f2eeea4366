// Stand-in (the Play billing service is not on these machines): told the answer to a billing query.
package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface BillingCallback {
    void onResult(BillingResult result, List items);
}
