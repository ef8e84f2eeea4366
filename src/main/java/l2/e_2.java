// Text helpers of compiled kotlin code, handed on to kotlin's string functions.
package l2;

import java.util.List;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    /** Splits the text around every occurrence of any of the delimiters. */
    public static List w0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence D0(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean o0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
