// A task run when a future completes: it cancels the coroutine Job that was computing the future
// (a Job already finished is left as it is).
package app.jobs;

import kotlinx.coroutines.Job;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Job job;

    public RunnableTask(Job job, int kind) {
        this.kind = kind;
        this.job = job;
    }

    /** Without a Job there is nothing to cancel. */
    @Override
    public void run() {
        if (this.job != null) {
            this.job.cancel(null);
        }
    }
}
