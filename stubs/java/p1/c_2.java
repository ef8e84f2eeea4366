// STAND-IN for the billing connection: one product of a purchase flow, with its offer token.
package p1;

public final class c_2 {
    public final l_2 a;
    public final String b;

    /** Takes the product details (builder.i) and the offer token (builder.j) from the builder. */
    public c_2(B1.e_2 builder) {
        this.a = (l_2) builder.i;
        this.b = (String) builder.j;
    }
}
