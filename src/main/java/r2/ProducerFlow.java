// A flow that fills a producer: sendTo(producer) sends the flow's values into it.
package r2;

import p2.Producer;

public interface ProducerFlow {

    /** Sends the flow's values into producer. */
    Object sendTo(Producer producer);
}
