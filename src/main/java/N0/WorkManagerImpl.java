// The parts of the work manager that enqueueing reads, taken from androidx.work's WorkManagerImpl.
package N0;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class WorkManagerImpl {
    public final androidx.work.impl.WorkManagerImpl impl;
    public final WorkDatabase workDatabase;
    public final Configuration configuration;
    public final List<Scheduler> schedulers;

    public WorkManagerImpl(androidx.work.impl.WorkManagerImpl impl) {
        this.impl = impl;
        this.workDatabase = impl.getWorkDatabase();
        this.configuration = impl.getConfiguration();
        this.schedulers = impl.getSchedulers();
    }

    /** The work manager of the application; it must have been initialized. */
    public static WorkManagerImpl of(Context context) {
        return new WorkManagerImpl(androidx.work.impl.WorkManagerImpl.getInstance(context));
    }
}
