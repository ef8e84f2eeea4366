// Stand-in (the Play billing service is not on these machines): a query the billing stand-in
// answers, for one product type ("inapp" or "subs").
package app.billing;

public final class BillingRequest {
    public final String productType;

    public BillingRequest(final String productType) {
        this.productType = productType;
    }
}
