package app.work;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

/**
 * Hands the pending work of the database to the work library's schedulers again.
 */
public final class WorkSchedulers {
    private WorkSchedulers() {
    }

    /** Schedules whatever work is still eligible, with the schedulers of the context's WorkManager. */
    public static void reschedule(final Context context, final WorkDatabase workDatabase, final Configuration configuration) {
        Schedulers.schedule(configuration, workDatabase, WorkManagerImpl.getInstance(context).getSchedulers());
    }
}
