// A coroutine context of two or more elements: the context on the left and one element added after it.
package S1;

import a.Extensions;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext h;
    public final ContextElement i;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.h = left;
        this.i = element;
    }

    @Override
    public ContextElement n(ContextKey key) {
        CombinedContext current = this;
        while (true) {
            ContextElement found = current.i.n(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.h;
            if (next instanceof CombinedContext) {
                current = (CombinedContext) next;
            } else {
                return next.n(key);
            }
        }
    }

    @Override
    public Object w(Object initial, Function2 operation) {
        return operation.invoke(this.h.w(initial, operation), this.i);
    }

    @Override
    public CoroutineContext U(ContextKey key) {
        if (this.i.n(key) != null) {
            return this.h;
        }
        CoroutineContext newLeft = this.h.U(key);
        if (newLeft == this.h) {
            return this;
        }
        if (newLeft == EmptyCoroutineContext.h) {
            return this.i;
        }
        return new CombinedContext(newLeft, this.i);
    }

    @Override
    public CoroutineContext V(CoroutineContext context) {
        return Extensions.plus(this, context);
    }

    @Override
    public String toString() {
        Function2<Object, Object, Object> join = (acc, element) -> ((String) acc).isEmpty() ? element.toString() : acc + ", " + element;
        return "[" + w("", join) + "]";
    }
}
