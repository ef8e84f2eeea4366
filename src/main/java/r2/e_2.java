// A flow built over an upstream flow k: filling a producer collects k into it.
package r2;

import kotlin.Unit;

import p2.s_2;
import q2.CollectableFlow;

public class e_2 implements d_2 {
    public final CollectableFlow k;

    public e_2(CollectableFlow upstream) {
        this.k = upstream;
    }

    @Override
    public Object c(s_2 producer) {
        this.k.b(value -> {
            producer.k(value);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
