// The empty coroutine context: it holds no element.
package S1;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public ContextElement n(ContextKey key) {
        return null;
    }

    @Override
    public Object w(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public CoroutineContext U(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineContext V(CoroutineContext context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
