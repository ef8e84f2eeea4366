// A function of no arguments; a kotlin Function0, so it can be passed wherever one is taken.
package c2;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
}
