// The sending side of a flow being built (a producer): values offered with offer go to the flow's
// collector, and the handlers given to invokeOnClose run once the producer is closed.
package p2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Producer {

    /** Offers element without suspending; false when the producer is closed or cannot take it. */
    boolean offer(Object element);

    /** Runs handler (given the close cause, or null) once the producer is closed. */
    void invokeOnClose(Function1<? super Throwable, Unit> handler);
}
