package app.text;

/**
 * String helpers of compiled kotlin code.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether text begins with prefix, comparing case as given. */
    public static boolean startsWith(String text, String prefix) {
        return startsWith(text, prefix, false);
    }

    /** Whether text begins with prefix; with ignoreCase, letters match in either case. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** text with every occurrence of oldValue replaced by newValue; with ignoreCase, letters match in either case. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /** The text followed by the number in decimal, e.g. ("length: ", 42) gives "length: 42". */
    public static String concat(String text, long value) {
        return text + value;
    }
}
