package app.database.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.SystemClock;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.workers.DiagnosticsWorker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.helpers.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkQueriesTest {
    private WorkDatabase db;

    @Before
    public void open() {
        db = WorkDatabase.Companion.create(RuntimeEnvironment.getApplication(), Runnable::run, new SystemClock(), true);
    }

    @After
    public void close() {
        db.close();
    }

    private Object read(String argument, int type) {
        return DataConverter.perform(db, true, false, new DatabaseQueryTask(argument, type));
    }

    private Object write(String argument, int type) {
        return DataConverter.perform(db, false, true, new DatabaseQueryTask(argument, type));
    }

    private void spec(String id, WorkInfo.State state, String output) {
        WorkSpec spec = new WorkSpec(id, DiagnosticsWorker.class.getName());
        spec.state = state;
        spec.output = new Data.Builder().putString("out", output).build();
        db.workSpecDao().insertWorkSpec(spec);
    }

    private void depends(String id, String prerequisite) {
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency(id, prerequisite));
    }

    @Test
    public void prerequisitesAndTheirOutputs() {
        spec("a", WorkInfo.State.SUCCEEDED, "A");
        spec("b", WorkInfo.State.RUNNING, "B");
        spec("c", WorkInfo.State.ENQUEUED, "C");
        depends("c", "a");
        depends("c", "b");
        assertEquals(Collections.singletonList("c"), new PrerequisiteDao(db).getPrerequisites("a"));
        assertEquals(Collections.emptyList(), new PrerequisiteDao(db).getPrerequisites("c"));
        assertEquals(false, read("c", 1));
        assertEquals(true, read("unknown", 1));
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "b");
        assertEquals(true, read("c", 1));
        List<?> outputs = (List<?>) read("c", 13);
        assertEquals(2, outputs.size());
        assertTrue(outputs.contains(new Data.Builder().putString("out", "A").build()));
        assertTrue(outputs.contains(new Data.Builder().putString("out", "B").build()));
    }

    @Test
    public void preferenceWrittenThenRead() {
        PreferenceStore store = new PreferenceStore(db);
        store.putPreference(new Preference2("last_cancel_all_time_ms", 42L));
        store.putPreference(new Preference2("last_cancel_all_time_ms", 43L));
        assertEquals(Long.valueOf(43L), store.getLongValue("last_cancel_all_time_ms"));
        assertEquals(Long.valueOf(43L), db.preferenceDao().getLongValue("last_cancel_all_time_ms"));
        assertNull(store.getLongValue("missing"));
    }

    @Test
    public void deletes() {
        spec("a", WorkInfo.State.ENQUEUED, "A");
        db.systemIdInfoDao().insertSystemIdInfo(new SystemIdInfo("a", 0, 7));
        db.workProgressDao().insert(new WorkProgress("a", Data.EMPTY));
        write("a", 3);
        write("a", 5);
        write("unknown", 3);
        assertNull(db.systemIdInfoDao().getSystemIdInfo("a", 0));
        assertNull(db.workProgressDao().getProgressForWorkSpecId("a"));
        write("a", 15);
        assertNull(db.workSpecDao().getWorkSpec("a"));
    }

    @Test
    public void namesTagsIdsAndStates() {
        spec("a", WorkInfo.State.ENQUEUED, "A");
        spec("b", WorkInfo.State.SUCCEEDED, "B");
        db.workNameDao().insert(new WorkName("sync", "a"));
        db.workNameDao().insert(new WorkName("sync", "b"));
        db.workTagDao().insert(new WorkTag("t1", "a"));
        db.workTagDao().insert(new WorkTag("t2", "a"));
        assertEquals(Collections.singletonList("sync"), read("a", 4));
        assertEquals(Arrays.asList("t1", "t2"), read("a", 16));
        List<?> idsAndStates = (List<?>) read("sync", 7);
        assertEquals(2, idsAndStates.size());
        assertTrue(idsAndStates.contains(new WorkSpec.IdAndState("b", WorkInfo.State.SUCCEEDED)));
        // finished work (succeeded, failed, cancelled) is left out
        assertEquals(Collections.singletonList("a"), read("sync", 9));
        assertEquals(WorkInfo.State.SUCCEEDED, read("b", 8));
        assertNull(read("unknown", 8));
    }

    @Test
    public void fullWorkSpecRow() {
        WorkSpec spec = new OneTimeWorkRequest.Builder(DiagnosticsWorker.class)
                .setInputData(new Data.Builder().putInt("n", 3).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).setRequiresCharging(true).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 20, TimeUnit.SECONDS)
                .setTraceTag("trace")
                .setBackoffForSystemInterruptions()
                .build().getWorkSpec();
        db.workSpecDao().insertWorkSpec(spec);
        WorkSpec read = (WorkSpec) read(spec.id, 6);
        assertEquals(spec, read);
        assertEquals(Boolean.TRUE, read.getBackOffOnSystemInterruptions());
        assertNull(read("unknown", 6));
    }

    @Test
    public void updatesCountRows() {
        spec("a", WorkInfo.State.RUNNING, "A");
        assertEquals(1, ((Number) write("a", 14)).intValue());
        write("a", 14);
        assertEquals(2, db.workSpecDao().getWorkSpec("a").runAttemptCount);
        assertEquals(1, ((Number) write("a", 11)).intValue());
        assertEquals(0, db.workSpecDao().getWorkSpec("a").runAttemptCount);
        write("a", 12);
        write("a", 12);
        assertEquals(2, db.workSpecDao().getWorkSpec("a").getPeriodCount());
        // cancelling a running spec records stop reason 1
        assertEquals(1, ((Number) write("a", 10)).intValue());
        assertEquals(WorkInfo.State.CANCELLED, db.workSpecDao().getState("a"));
        assertEquals(1, db.workSpecDao().getWorkSpec("a").getStopReason());
        assertEquals(0, ((Number) write("unknown", 10)).intValue());
    }
}
