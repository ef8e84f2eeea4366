// A flow built over an upstream flow k: filling a producer collects k into it.
package r2;

import kotlin.Unit;

import p2.Producer;
import q2.CollectableFlow;

public class UpstreamFlow implements ProducerFlow {
    public final CollectableFlow upstream;

    public UpstreamFlow(CollectableFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object sendTo(Producer producer) {
        this.upstream.collect(value -> {
            producer.offer(value);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
