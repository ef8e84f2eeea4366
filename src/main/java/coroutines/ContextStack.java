/*
 * Holds, for one coroutine context, two parallel arrays of the given size (plain values and
 * ThreadLocalElement entries) plus a mutable index into them.
 */
package coroutines;

import S1.CoroutineContext;

public final class ContextStack {
    public int index;
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadLocalElement[] elements;

    public ContextStack(int stackSize, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        this.values = new Object[stackSize];
        this.elements = new ThreadLocalElement[stackSize];
    }
}
