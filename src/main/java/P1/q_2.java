// A sequence over a source the kind names; kind 1: the sequence hands out the given iterator.
package P1;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class q_2 implements Sequence {
    public final Object h;
    public final int i;

    public q_2(Object source, int kind) {
        this.h = source;
        this.i = kind;
    }

    @Override
    public Iterator iterator() {
        return (Iterator) this.h;
    }
}
