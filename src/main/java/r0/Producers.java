// Producer helpers: j(producer, block) runs block once the producer is closed (the clean-up of a
// listener registered for a flow).
package r0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import p2.Producer;

public final class Producers {
    private Producers() {
    }

    /** Runs block when producer is closed. */
    public static void onClose(Producer producer, Function0<?> block) {
        producer.invokeOnClose(cause -> {
            block.invoke();
            return Unit.INSTANCE;
        });
    }
}
