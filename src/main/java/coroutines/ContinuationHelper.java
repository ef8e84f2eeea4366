// Resumes continuations on behalf of the coroutine classes.
package coroutines;

import S1.Continuation;

public final class ContinuationHelper {
    private ContinuationHelper() {
    }

    /**
     * Resumes the continuation with the result. No continuation here dispatches on its own, so it
     * is resumed in place.
     */
    public static void resume(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
