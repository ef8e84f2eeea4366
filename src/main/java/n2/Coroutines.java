// Static helpers of the coroutine runtime.
package n2;

import android.support.v4.media.session.AppEvent;
import S1.ContextElement;
import S1.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class Coroutines {
    private Coroutines() {
    }

    /** The result a completion state hands to a continuation: a failure for an exceptional state, else the value. */
    public static Object recoverResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return AppEvent.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    /**
     * A scope for coroutines of the context: they run on the default dispatcher, as children of
     * the context's Job when it holds one.
     */
    public static kotlinx.coroutines.CoroutineScope scope(CoroutineContext context) {
        ContextElement job = context.get(JobKey.INSTANCE);
        kotlin.coroutines.CoroutineContext scopeContext = kotlinx.coroutines.Dispatchers.getDefault();
        if (job instanceof kotlinx.coroutines.Job) {
            scopeContext = scopeContext.plus((kotlinx.coroutines.Job) job);
        }
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(scopeContext);
    }

    /**
     * Launches the suspend block in the scope (kotlinx's launch); mask bit 1 takes the default
     * context, bit 2 the default start. Returns the coroutine's Job.
     */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = kotlinx.coroutines.CoroutineStart.DEFAULT;
        }
        return kotlinx.coroutines.BuildersKt.launch(scope, context, start, block);
    }
}
