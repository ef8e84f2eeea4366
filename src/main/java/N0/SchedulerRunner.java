// Hands enqueued work to the schedulers, through androidx.work's Schedulers.
package N0;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class SchedulerRunner {
    private SchedulerRunner() {
    }

    /**
     * Passes the three values unchanged to Schedulers.schedule; the fields of WorkManagerImpl of
     * the same types can supply them.
     */
    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List<Scheduler> schedulers) {
        Schedulers.schedule(configuration, workDatabase, schedulers);
    }
}
