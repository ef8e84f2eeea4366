package app.tasks;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayDeque;
import java.util.UUID;

/**
 * A work step run inside a work-database transaction, chosen by kind. Kind 5 cancels one work
 * request by id: it and every work depending on it are marked cancelled, then the running worker
 * is stopped and the schedulers drop it.
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public WorkerTask(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final WorkManagerImpl workManager = (WorkManagerImpl) this.first;
                final String id = ((UUID) this.second).toString();
                final WorkDatabase workDatabase = workManager.getWorkDatabase();
                final WorkSpecDao workSpecDao = workDatabase.workSpecDao();
                // Dependents are cancelled too, as they can never run; finished work keeps its
                // state.
                final ArrayDeque<String> pending = new ArrayDeque<>();
                pending.add(id);
                while (!pending.isEmpty()) {
                    final String workSpecId = pending.remove();
                    final WorkInfo.State state = workSpecDao.getState(workSpecId);
                    if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                        workSpecDao.setCancelledState(workSpecId);
                    }
                    pending.addAll(workDatabase.dependencyDao().getDependentWorkIds(workSpecId));
                }
                workManager.getProcessor().stopAndCancelWork(id, WorkInfo.STOP_REASON_CANCELLED_BY_APP);
                for (final Scheduler scheduler : workManager.getSchedulers()) {
                    scheduler.cancel(id);
                }
                return;
            }
        }
    }
}
