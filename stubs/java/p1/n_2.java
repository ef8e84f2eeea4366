// STAND-IN for the billing connection: told of purchases made or restored (null or empty when
// there are none).
package p1;

import java.util.List;

public interface n_2 {

    void i(e_2 billingResult, List purchases);
}
