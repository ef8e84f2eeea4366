// A coroutine context of two or more elements: the context on the left and one element added after it.
package S1;

import a.Extensions;
import kotlin.jvm.functions.Function2;

/**
 * Contexts form a left-leaning chain: the newest element is in element and older ones are in left,
 * down to a context that is not a CombinedContext.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(ContextKey key) {
        CombinedContext current = this;
        // Walks leftward from the newest element without recursion, so when two elements answer
        // the same key, the one added later wins.
        while (true) {
            ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.get(key);
            }
        }
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // Folds the left side first and applies operation to this element last, so operation sees
        // the elements in the order they were added.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        // If this element holds the key, removing it leaves exactly left.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // An unchanged left returns this and allocates nothing; a left that became empty leaves
        // the lone element, which is itself a context.
        if (newLeft == this.left) {
            return this;
        }
        if (newLeft == EmptyCoroutineContext.INSTANCE) {
            return this.element;
        }
        return new CombinedContext(newLeft, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Extensions.plus(this, context);
    }

    @Override
    public String toString() {
        // Joins the elements with commas, so a context of A then B prints as [A, B].
        Function2<Object, Object, Object> join = (acc, element) -> ((String) acc).isEmpty() ? element.toString() : acc + ", " + element;
        return "[" + fold("", join) + "]";
    }
}
