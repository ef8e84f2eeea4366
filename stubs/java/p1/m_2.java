// STAND-IN for the billing connection: told the result of a product details query.
package p1;

import app.core.ProductDetailsResult;

public interface m_2 {

    void b(e_2 billingResult, ProductDetailsResult details);
}
