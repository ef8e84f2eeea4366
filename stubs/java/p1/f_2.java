// STAND-IN for the billing connection: told the result of consuming a purchase and its token.
package p1;

public interface f_2 {

    void c(e_2 billingResult, String purchaseToken);
}
