// Checks a continuation against the work database's limits before it is enqueued.
package V0;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.EnqueueUtilsKt;

import N0.WorkContinuation;

public final class WorkLimits {
    private WorkLimits() {
    }

    /** Throws when enqueueing would exceed the limit of workers triggered by content uri changes. */
    public static void check(WorkDatabase workDatabase, Configuration configuration, WorkContinuation continuation) {
        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation.impl);
    }
}
