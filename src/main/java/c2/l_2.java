// A function of one argument; a kotlin Function1, so it can be passed wherever one is taken.
package c2;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
}
