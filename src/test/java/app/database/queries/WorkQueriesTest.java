/*
 * Runs DatabaseQueryTask types against an in-memory WorkManager WorkDatabase, alongside
 * PrerequisiteDao and PreferenceStore. Reads go through DataConverter.perform with the flags true,
 * false. Writes use false, true and report a changed-row count. The numeric types cover dependency
 * checks, outputs, names, tags, ids, states, deletions and counter updates on work specs.
 */
package app.database.queries;

import static org.junit.Assert.*;

import androidx.work.*;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.*;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.DiagnosticsWorker;
import app.helpers.DataConverter;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WorkQueriesTest {
    private WorkDatabase db;

    @Before
    public void open() {
        // The final true asks WorkManager for its test database, and Runnable::run runs its
        // queries inline.
        db = WorkDatabase.Companion.create(RuntimeEnvironment.getApplication(), Runnable::run, new SystemClock(), true);
    }

    @After
    public void close() {
        db.close();
    }

    private Object read(String argument, int type) {
        return DataConverter.perform(db, true, false, new DatabaseQueryTask(argument, type));
    }

    /**
     * A result that is not a Number becomes -1, so a type that gives no count stays distinct from
     * zero changed rows.
     */
    private int write(String argument, int type) {
        Object changed = DataConverter.perform(db, false, true, new DatabaseQueryTask(argument, type));
        return changed instanceof Number ? ((Number) changed).intValue() : -1;
    }

    private static Data out(String value) {
        return new Data.Builder().putString("out", value).build();
    }

    /**
     * Each spec's output is {"out": id}, so the outputs read back can be matched to their spec
     * ids.
     */
    private void spec(String id, WorkInfo.State state) {
        WorkSpec spec = new WorkSpec(id, DiagnosticsWorker.class.getName());
        spec.state = state;
        spec.output = out(id);
        db.workSpecDao().insertWorkSpec(spec);
    }

    @Test
    public void prerequisitesAndTheirOutputs() {
        spec("a", WorkInfo.State.SUCCEEDED);
        spec("b", WorkInfo.State.RUNNING);
        spec("c", WorkInfo.State.ENQUEUED);
        // Dependency takes the dependent spec first, so c waits on both a and b.
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency("c", "a"));
        db.dependencyDao().insertDependency(new androidx.work.impl.model.Dependency("c", "b"));
        // getPrerequisites("a") gives c, the spec that has a as a prerequisite.
        assertEquals(List.of("c"), new PrerequisiteDao(db).getPrerequisites("a"));
        // Type 1 is false while b is still RUNNING. It becomes true once both of c's prerequisites
        // have SUCCEEDED.
        assertEquals(false, read("c", 1));
        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "b");
        assertEquals(true, read("c", 1));
        // Type 13 gives the outputs of c's prerequisites. They are compared as a set because their
        // order is not fixed here.
        assertEquals(Set.of(out("a"), out("b")), new HashSet<>((List<?>) read("c", 13)));
    }

    @Test
    public void preferenceWrittenThenRead() {
        PreferenceStore store = new PreferenceStore(db);
        store.putPreference(new Preference2("k", 42L));
        // A second put under the same key replaces the stored value, so 43 is read back. A missing
        // key reads as null.
        store.putPreference(new Preference2("k", 43L));
        assertEquals(Long.valueOf(43L), store.getLongValue("k"));
        assertNull(store.getLongValue("missing"));
    }

    @Test
    public void deletesNamesTagsIdsAndStates() {
        spec("a", WorkInfo.State.ENQUEUED);
        spec("b", WorkInfo.State.SUCCEEDED);
        db.workNameDao().insert(new WorkName("sync", "a"));
        db.workNameDao().insert(new WorkName("sync", "b"));
        db.workTagDao().insert(new WorkTag("t1", "a"));
        db.workTagDao().insert(new WorkTag("t2", "a"));
        // Type 4 gives a spec's names and type 16 its tags, in the order shown.
        assertEquals(List.of("sync"), read("a", 4));
        assertEquals(List.of("t1", "t2"), read("a", 16));
        // Type 7 lists id and state for every spec under a name. Type 9 lists only a here, leaving
        // out the SUCCEEDED b.
        assertTrue(((List<?>) read("sync", 7)).contains(new WorkSpec.IdAndState("b", WorkInfo.State.SUCCEEDED)));
        assertEquals(List.of("a"), read("sync", 9));
        // Type 8 gives a spec's state, or null for an unknown id.
        assertEquals(WorkInfo.State.SUCCEEDED, read("b", 8));
        assertNull(read("unknown", 8));

        db.systemIdInfoDao().insertSystemIdInfo(new SystemIdInfo("a", 0, 7));
        db.workProgressDao().insert(new WorkProgress("a", Data.EMPTY));
        // Types 3 and 5 together clear a's system id info and progress. Which type clears which is
        // not asserted separately.
        write("a", 3);
        write("a", 5);
        assertEquals(List.of(), db.systemIdInfoDao().getWorkSpecIds());
        assertNull(db.workProgressDao().getProgressForWorkSpecId("a"));
        // Type 15 removes the work spec itself.
        write("a", 15);
        assertNull(db.workSpecDao().getWorkSpec("a"));
    }

    @Test
    public void fullWorkSpecRow() {
        // This spec sets input data, a network constraint, a trace tag and backoff on system
        // interruptions, so the type 6 read must round-trip all of those columns.
        WorkSpec spec = new OneTimeWorkRequest.Builder(DiagnosticsWorker.class)
                .setInputData(new Data.Builder().putInt("n", 3).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .setTraceTag("trace").setBackoffForSystemInterruptions().build().getWorkSpec();
        db.workSpecDao().insertWorkSpec(spec);
        WorkSpec read = (WorkSpec) read(spec.id, 6);
        assertEquals(spec, read);
        assertEquals(Boolean.TRUE, read.getBackOffOnSystemInterruptions());
        assertNull(read("unknown", 6));
    }

    @Test
    public void updatesCountRows() {
        spec("a", WorkInfo.State.RUNNING);
        // Type 14 raises runAttemptCount from 0 to 1 and type 11 resets it to 0. Each reports one
        // changed row.
        assertEquals(1, write("a", 14));
        assertEquals(1, db.workSpecDao().getWorkSpec("a").runAttemptCount);
        assertEquals(1, write("a", 11));
        assertEquals(0, db.workSpecDao().getWorkSpec("a").runAttemptCount);
        // Type 12 raises the period count from 0 to 1.
        write("a", 12);
        assertEquals(1, db.workSpecDao().getWorkSpec("a").getPeriodCount());
        // cancelling a running spec records stop reason 1
        assertEquals(1, write("a", 10));
        // Cancelling sets the state to CANCELLED. An unknown id changes 0 rows.
        assertEquals(WorkInfo.State.CANCELLED, db.workSpecDao().getState("a"));
        assertEquals(1, db.workSpecDao().getWorkSpec("a").getStopReason());
        assertEquals(0, write("unknown", 10));
    }
}
