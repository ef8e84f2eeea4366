/*
 * A coroutine context element that swaps its value into a ThreadLocal. updateThreadLocal installs
 * the value and returns the previous content, and restoreThreadLocal puts back whatever state it
 * is given, so the two are meant to be called in pairs. As a single-element context it matches
 * only a ThreadLocalKey built from the same ThreadLocal.
 */
package coroutines;

import a.Extensions;
import S1.EmptyCoroutineContext;
import S1.ContextKey;
import S1.ContextElement;
import S1.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ThreadLocalElement implements ContextElement {
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey key;
    public final Object value;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key comes from the ThreadLocal, not from the value, so two elements over the same
        // ThreadLocal share a key.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // fold sees only this one element, so the operation is applied once, to initial and this.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        if (this.key.equals(key)) {
            // Removing its own key leaves EmptyCoroutineContext.h; any other key leaves this element in place.
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Combining with another context is handed to Extensions.plus.
        return Extensions.plus(this, context);
    }

    public final void restoreThreadLocal(Object oldState) {
        this.threadLocal.set(oldState);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }

    public final Object updateThreadLocal(CoroutineContext context) {
        ThreadLocal threadLocal = this.threadLocal;
        // For example, if the thread held "a" and value is "b", this returns "a" and the thread
        // now holds "b"; restoreThreadLocal("a") then undoes it.
        Object oldState = threadLocal.get();
        threadLocal.set(this.value);
        return oldState;
    }

}
