// Parameters of a billing call: the kind of call and its one value i (kind 1: the purchase token
// to consume).
package Y;

public final class r_2 {
    public final int kind;
    public String i;

    public r_2(int kind) {
        this.kind = kind;
    }
}
