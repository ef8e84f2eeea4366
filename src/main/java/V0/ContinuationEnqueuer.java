// Writes a continuation's work into the work database, through androidx.work's EnqueueRunnable.
package V0;

import androidx.work.Logger;
import androidx.work.impl.utils.EnqueueRunnable;

import N0.WorkContinuation;

public final class ContinuationEnqueuer {
    public static final String TAG = Logger.tagWithPrefix("EnqueueRunnable");

    private ContinuationEnqueuer() {
    }

    /** Adds the continuation and its parents to the database; true when work needs scheduling. */
    public static boolean enqueue(WorkContinuation continuation) {
        return EnqueueRunnable.addToDatabase(continuation.impl);
    }
}
