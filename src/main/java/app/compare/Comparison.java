// Comparison helpers of compiled kotlin code; the work is kotlin's.
package app.compare;

import kotlin.comparisons.ComparisonsKt;

public final class Comparison {
    private Comparison() {
    }

    /** Compares two values that may be null; null comes before any value. */
    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
