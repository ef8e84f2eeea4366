// A coroutine context: an indexed set of elements, each found by its key.
package S1;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    /** The element stored under the key, or null. */
    ContextElement n(ContextKey key);

    /** Folds the elements from the outermost in, starting from initial: operation.invoke(accumulated, element). */
    Object w(Object initial, Function2 operation);

    /** This context without the element stored under the key. */
    CoroutineContext U(ContextKey key);

    /** This context with the elements of the other added; an element of the other replaces one of the same key. */
    CoroutineContext V(CoroutineContext context);
}
