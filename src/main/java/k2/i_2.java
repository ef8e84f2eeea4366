// Sequence helpers of compiled kotlin code, handed on to kotlin's sequence functions.
package k2;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class i_2 {
    private i_2() {
    }

    /** The elements of the sequence, in order, as a list. */
    public static List e0(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
