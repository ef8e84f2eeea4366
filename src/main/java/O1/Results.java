// The result of a computation as a continuation is resumed with it: a value, or a kotlin failure
// (kotlin.ResultKt.createFailure) holding the exception.
package O1;

import kotlin.Result;

public final class Results {
    private Results() {
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
