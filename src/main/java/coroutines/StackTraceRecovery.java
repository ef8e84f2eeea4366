/*
 * Runs a static initializer once, on class load. It sets flag to 0, builds a synthetic
 * StackTraceElement from the simple name of Extensions and the current file and line, and resolves
 * two canonical class names, each with a fixed fallback string.
 */
package coroutines;

import android.support.v4.media.session.AppEvent;
import a.Extensions;
import O1.Results;
import U1.BaseContinuation;

public abstract class StackTraceRecovery {
    public static final int flag;

    static {
        flag = 0;
        Throwable exception = new Exception();
        String boundaryName = Extensions.class.getSimpleName();
        // Element 0 of a freshly created exception's trace is the frame that created it, which
        // supplies the file name and line used on the next line.
        StackTraceElement element = exception.getStackTrace()[0];
        // The class name is "_COROUTINE." joined with the simple name, so Extensions gives
        // "_COROUTINE.Extensions" with method "_".
        new StackTraceElement("_COROUTINE.".concat(boundaryName), "_", element.getFileName(), element.getLineNumber());
        Object t;
        try {
            t = BaseContinuation.class.getCanonicalName();
        } catch (Throwable th) {
            t = AppEvent.createFailure(th);
        }
        // Any throwable from getCanonicalName becomes a failure value, and exceptionOrNull then
        // selects the fallback name instead of the result.
        String baseContinuationImplClassName = (String) (Results.exceptionOrNull(t) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : t);
        Object t2;
        try {
            t2 = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable th2) {
            t2 = AppEvent.createFailure(th2);
        }
        String stackTraceRecoveryClassName = (String) (Results.exceptionOrNull(t2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : t2);
    }

}
