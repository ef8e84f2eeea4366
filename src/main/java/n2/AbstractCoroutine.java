// The base of a coroutine that is its own continuation: resuming it completes it, once, and hands
// the final state to afterResume (o), which by default goes on to afterCompletion (m).
package n2;

import O1.Results;
import S1.Continuation;
import S1.CoroutineContext;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractCoroutine implements Continuation {
    /** The context the coroutine runs in. */
    public final CoroutineContext context;
    private final AtomicBoolean completed = new AtomicBoolean();

    /**
     * @param parentContext the context the coroutine runs in
     * @param active whether the coroutine starts active; it is always started at once here
     */
    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        this.context = parentContext;
    }

    /** Whether the coroutine runs the block of a scope for its caller. */
    public boolean K() {
        return false;
    }

    /** Called with the final state once the coroutine has completed. */
    public void m(Object state) {
    }

    /** Called with the final state when the coroutine was completed by resuming it. */
    public void o(Object state) {
        m(state);
    }

    /** Completes the coroutine with the result: a failure becomes an exceptional state. */
    @Override
    public final void resumeWith(Object result) {
        if (!this.completed.compareAndSet(false, true)) {
            throw new IllegalStateException("Coroutine " + this + " is already complete, but is being completed with " + result);
        }
        Throwable exception = Results.exceptionOrNull(result);
        o(exception == null ? result : new CompletedExceptionally(exception));
    }
}
