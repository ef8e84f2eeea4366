// An element of a coroutine context; on its own it is a context holding just itself.
package S1;

public interface ContextElement extends CoroutineContext {
    /** The key this element is stored under. */
    ContextKey getKey();
}
