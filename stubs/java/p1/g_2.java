// STAND-IN for the billing connection: the result of consuming a purchase, the billing result and
// the purchase token it was for.
package p1;

public final class g_2 {
    public final e_2 billingResult;
    public final String purchaseToken;

    public g_2(e_2 billingResult, String purchaseToken) {
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
