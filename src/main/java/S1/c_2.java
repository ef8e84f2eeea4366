// A coroutine context of two or more elements: the context on the left and one element added after it.
package S1;

import kotlin.jvm.functions.Function2;

public final class c_2 implements i_2 {
    public final i_2 h;
    public final g_2 i;

    public c_2(i_2 left, g_2 element) {
        this.h = left;
        this.i = element;
    }

    @Override
    public g_2 n(h_2 key) {
        c_2 current = this;
        while (true) {
            g_2 found = current.i.n(key);
            if (found != null) {
                return found;
            }
            i_2 next = current.h;
            if (next instanceof c_2) {
                current = (c_2) next;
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
    public i_2 U(h_2 key) {
        if (this.i.n(key) != null) {
            return this.h;
        }
        i_2 newLeft = this.h.U(key);
        if (newLeft == this.h) {
            return this;
        }
        if (newLeft == j_2.h) {
            return this.i;
        }
        return new c_2(newLeft, this.i);
    }

    @Override
    public i_2 V(i_2 context) {
        return a.a_2.U(this, context);
    }

    @Override
    public String toString() {
        Function2<Object, Object, Object> join = (acc, element) -> ((String) acc).isEmpty() ? element.toString() : acc + ", " + element;
        return "[" + w("", join) + "]";
    }
}
