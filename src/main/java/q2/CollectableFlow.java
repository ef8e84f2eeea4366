// A flow that can be collected: collect(collector) hands every value it has to the collector, in order.
package q2;

public interface CollectableFlow {

    /** Emits the flow's values to collector. */
    Object collect(ValueCollector collector);
}
