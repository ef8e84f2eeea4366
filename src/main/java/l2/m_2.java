// String comparison of compiled kotlin code, handed on to kotlin's string functions.
package l2;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    /** Whether the two strings are equal, ignoring case; two nulls are equal. */
    public static boolean a0(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
