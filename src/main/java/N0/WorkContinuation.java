// A chain of work requests to enqueue, over androidx.work's WorkContinuationImpl.
package N0;

import androidx.work.impl.WorkContinuationImpl;

import java.util.HashSet;
import java.util.List;

public final class WorkContinuation {
    public final WorkContinuationImpl impl;
    public final WorkManagerImpl workManager;
    /** The ids of this continuation's own requests. */
    public final List<String> ids;

    public WorkContinuation(WorkContinuationImpl impl) {
        this.impl = impl;
        this.workManager = new WorkManagerImpl(impl.getWorkManagerImpl());
        this.ids = impl.getIds();
    }

    /** The ids of every request the continuation's requests wait for, through all its parents. */
    public static HashSet<String> prerequisitesOf(WorkContinuation continuation) {
        return prerequisitesOf(continuation.impl);
    }

    private static HashSet<String> prerequisitesOf(WorkContinuationImpl impl) {
        HashSet<String> ids = new HashSet<>(WorkContinuationImpl.prerequisitesFor(impl));
        if (impl.getParents() != null) {
            for (WorkContinuationImpl parent : impl.getParents()) {
                ids.addAll(prerequisitesOf(parent));
            }
        }
        return ids;
    }

    @Override
    public String toString() {
        return impl.toString();
    }
}
