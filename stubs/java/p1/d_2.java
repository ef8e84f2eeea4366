// STAND-IN for the billing connection: the parameters of a purchase flow.
package p1;

import androidx.lifecycle.S_2;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    // Whether the first product names its package.
    public boolean a;
    public S_2 b;
    // The products to buy (p1.c_2).
    public List c;
    public ArrayList d;
}
