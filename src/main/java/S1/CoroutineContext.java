// A coroutine context: an indexed set of elements, each found by its key.
package S1;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    /** The element stored under the key, or null. */
    ContextElement get(ContextKey key);

    /** Folds the elements from the outermost in, starting from initial: operation.invoke(accumulated, element). */
    Object fold(Object initial, Function2 operation);

    /** This context without the element stored under the key. */
    CoroutineContext minusKey(ContextKey key);

    /** This context with the elements of the other added; an element of the other replaces one of the same key. */
    CoroutineContext plus(CoroutineContext context);
}
