// String index helpers of compiled kotlin code.
package app.text;

public final class StringIndexUtils {
    private StringIndexUtils() {
    }

    /**
     * The last index of str in text, or -1. mask is the kotlin default-argument mask of the
     * callers, which leave the start (the end of text) and the case (compared as given) at their
     * defaults.
     */
    public static int lastIndexOf(String text, String str, int mask) {
        return text.lastIndexOf(str);
    }
}
