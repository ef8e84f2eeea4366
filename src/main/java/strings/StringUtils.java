// Texts built around a number.
package strings;

public final class StringUtils {
    private StringUtils() {
    }

    /** prefix followed by the number, e.g. (3, "Left: ") gives "Left: 3". */
    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }

    /** The number between prefix and suffix, e.g. (5, "Got ", " credits.") gives "Got 5 credits.". */
    public static String format(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
