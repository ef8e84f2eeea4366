/*
 * Wraps a Node reference, and toString prints it as Removed[node].
 */
package coroutines;

public final class Removed {
    public final Node ref;

    public Removed(Node node) {
        this.ref = node;
    }

    public final String toString() {
        return "Removed[" + this.ref + ']';
    }
}
