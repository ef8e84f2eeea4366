// Iterable helpers of compiled kotlin code, handed on to kotlin's collection functions.
package P1;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** The size of the iterable when it is a collection, else the given default (a capacity hint). */
    public static int h0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
