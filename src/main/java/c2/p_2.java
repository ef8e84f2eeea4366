// A function of two arguments; a kotlin Function2, so it can be passed wherever one is taken.
package c2;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    /** Calls the function with both arguments. */
    default R f(P1 first, P2 second) {
        return invoke(first, second);
    }
}
