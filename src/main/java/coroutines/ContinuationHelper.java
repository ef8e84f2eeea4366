// Resumes continuations on behalf of the coroutine classes.
package coroutines;

public final class ContinuationHelper {
    private ContinuationHelper() {
    }

    /**
     * Resumes the continuation with the result. No continuation here dispatches on its own, so it
     * is resumed in place.
     */
    public static void resume(S1.d_2 continuation, Object result) {
        continuation.e(result);
    }
}
