// Static helpers of the coroutine runtime.
package n2;

import kotlin.jvm.functions.Function2;

public final class y_2 {
    private y_2() {
    }

    /** The result a completion state hands to a continuation: a failure for an exceptional state, else the value. */
    public static Object r(Object state) {
        if (state instanceof r_2) {
            return android.support.v4.media.session.a_2.n(((r_2) state).h);
        }
        return state;
    }

    /**
     * A scope for coroutines of the context: they run on the default dispatcher, as children of
     * the context's Job when it holds one.
     */
    public static kotlinx.coroutines.CoroutineScope a(S1.i_2 context) {
        S1.g_2 job = context.n(s_2.i);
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
    public static kotlinx.coroutines.Job p(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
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
