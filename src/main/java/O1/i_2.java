// The result of a computation as a continuation is resumed with it: a value, or a kotlin failure
// (kotlin.ResultKt.createFailure) holding the exception.
package O1;

import kotlin.Result;

public final class i_2 {
    private i_2() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable a(Object result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
