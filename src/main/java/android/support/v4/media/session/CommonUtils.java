// Small static helpers of the app's compiled code for results and text.
package android.support.v4.media.session;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Throws the failure a coroutine was resumed with; a plain value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Whether the text is not null and holds more than white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !StringsKt.isBlank(text);
    }

    /** The text without surrounding white space and in lower case, for prefix tests. */
    public static String normalize(String text) {
        return text.trim().toLowerCase(Locale.ROOT);
    }
}
