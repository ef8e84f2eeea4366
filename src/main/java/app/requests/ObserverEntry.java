// Binds a running request to a lifecycle: the job that runs it, the lifecycle it observes and the
// target it draws into. Disposing cancels the job and removes the observers.
package app.requests;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.targets.Disposable;

import kotlinx.coroutines.Job;

public final class ObserverEntry implements DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Job job;
    public final Disposable target;

    public ObserverEntry(Lifecycle lifecycle, Job job, Disposable target) {
        this.lifecycle = lifecycle;
        this.job = job;
        this.target = target;
    }

    // The request ends with the lifecycle it was bound to.
    @Override
    public void onDestroy(LifecycleOwner owner) {
        job.cancel(null);
    }
}
