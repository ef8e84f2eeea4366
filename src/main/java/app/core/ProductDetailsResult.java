// The answer to a product details query: the products found (empty when none).
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsResult {
    public final List productDetailsList;

    public ProductDetailsResult(List productDetailsList) {
        this.productDetailsList = productDetailsList != null ? productDetailsList : new ArrayList();
    }
}
