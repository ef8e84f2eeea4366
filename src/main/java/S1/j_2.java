// The empty coroutine context: it holds no element.
package S1;

import kotlin.jvm.functions.Function2;

public final class j_2 implements i_2 {
    public static final j_2 h = new j_2();

    private j_2() {
    }

    @Override
    public g_2 n(h_2 key) {
        return null;
    }

    @Override
    public Object w(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public i_2 U(h_2 key) {
        return this;
    }

    @Override
    public i_2 V(i_2 context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
