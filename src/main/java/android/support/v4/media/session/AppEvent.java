// Small static helpers of the app's compiled code.
package android.support.v4.media.session;

import z0.Statement;
import z0.Connection;
import S1.Continuation;
import kotlin.text.StringsKt;

public class AppEvent {
    protected AppEvent() {
    }

    /** Whether the text has content: it is not null and not blank. */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && !StringsKt.isBlank(text);
    }

    /** Closes the closeable; a failure while closing is added to cause when cause is not null. */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) throws java.io.IOException {
        SharedHelpers.closeFinally(closeable, cause);
    }

    /** The number of rows changed by the connection's last insert, update or delete. */
    public static int changes(Connection connection) {
        Statement statement = connection.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }

    /** A failed result holding the exception, as a continuation is resumed with it (kotlin's own failure). */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /**
     * The continuation to resume: the one that dispatches through the context's interceptor. No
     * context here holds an interceptor, so the continuation is resumed as it is.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }
}
