// Stand-in (the Play billing service is not on these machines): the billing service answers
// unpaid: a query finds no purchases and no products, and consuming finds nothing owned.
package app.billing;

import app.results.ResultRecord;

import java.util.Collections;

public class BillingService {
    /** Answers the query: nothing is bought or offered here, so the list is empty. */
    public static void runRequest(final BillingService service, final BillingRequest request, final BillingCallback callback) {
        callback.onResult(BillingConstants.OK, Collections.emptyList());
    }

    /** Answers the call of record: no purchase is owned here, so nothing can be consumed. */
    public static void deliverResult(final BillingService service, final ResultRecord record, final ResponseHandler handler) {
        handler.onResponse(BillingConstants.ITEM_NOT_OWNED, record.data);
    }
}
