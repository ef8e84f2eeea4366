// The empty coroutine context: it holds no element.
package S1;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext {
    /**
     * The one instance: CombinedContext.minusKey checks for emptiness by identity against it,
     * which the private constructor keeps valid.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // With no elements, fold returns initial without calling operation.
        return initial;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // Adding any context to the empty one yields that context itself.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
