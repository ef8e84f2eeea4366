// Collection helpers of compiled kotlin code, handed on to kotlin's collection functions.
package P1;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class j_2 {
    private j_2() {
    }

    /** The distinct elements of the iterable, in first-seen order. */
    public static List m0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /**
     * Joins the elements into one string. Bits of mask mark arguments left to their defaults:
     * 1 the separator (", "), 2 the prefix (""), 4 the postfix (""), 32 the transform (none);
     * bits 8 and 16 stand for the limit and truncation text, which always keep their defaults.
     */
    public static String u0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }
}
