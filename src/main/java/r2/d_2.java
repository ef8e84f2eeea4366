// A flow that fills a producer: c(producer) sends the flow's values into it.
package r2;

import p2.s_2;

public interface d_2 {

    /** Sends the flow's values into producer. */
    Object c(s_2 producer);
}
