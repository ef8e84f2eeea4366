// A builder of billing parameters; kind 21 builds one product of a purchase flow: i is its
// product details (p1.l_2), j its offer token.
package B1;

public final class e_2 {
    public final int kind;
    public Object i;
    public Object j;

    public e_2(int kind, char unused) {
        this.kind = kind;
    }
}
