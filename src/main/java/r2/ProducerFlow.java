// A flow that fills a producer: c(producer) sends the flow's values into it.
package r2;

import p2.Producer;

public interface ProducerFlow {

    /** Sends the flow's values into producer. */
    Object c(Producer producer);
}
