// A sequence that can be iterated only once, handed on to kotlin's constrainOnce.
package k2;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class a_2 implements Sequence {
    private final Sequence sequence;

    public a_2(Sequence sequence) {
        this.sequence = SequencesKt.constrainOnce(sequence);
    }

    /** The sequence's iterator; a second call throws IllegalStateException. */
    @Override
    public Iterator iterator() {
        return this.sequence.iterator();
    }
}
