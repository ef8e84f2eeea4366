package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A caller suspended until work started for it ends: its coroutine context, and the way to resume
 * it with the work's result or failure.
 */
public final class ActionModel {
    public final CoroutineContext context;
    private final Continuation continuation;

    public ActionModel(final Continuation continuation) {
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    /** Resumes the caller with a result (a kotlin Result value: success or failure). */
    public final void resumeWith(final Object result) {
        this.continuation.resumeWith(result);
    }

    /** Resumes the caller with the failure. */
    public final void onError(final Throwable t) {
        this.continuation.resumeWith(ResultKt.createFailure(t));
    }
}
