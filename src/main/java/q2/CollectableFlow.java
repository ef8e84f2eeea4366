// A flow that can be collected: b(collector) hands every value it has to the collector, in order.
package q2;

public interface CollectableFlow {

    /** Emits the flow's values to collector. */
    Object b(ValueCollector collector);
}
