// The subscription update part of a purchase flow's parameters (kind 17); a one-time product
// replaces no subscription, so it names none.
package androidx.lifecycle;

public final class S_2 {
    public final int kind;

    public S_2(int kind) {
        this.kind = kind;
    }
}
