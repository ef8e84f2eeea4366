/*
 * Tests RequiredAppsLoader over an in-memory FramesDatabase. The block records the thread it runs
 * on and whether a transaction is open, then returns the object it was given. load must run the
 * block on the loader's own single-thread dispatcher. loadInCurrentContext must stay on the
 * caller's thread, and it opens a transaction only when the widgets flag is true.
 */
package app.requirements;

import z0.Connection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import data.AppSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skr.susanta.frames.data.db.FramesDatabase;

@RunWith(RobolectricTestRunner.class)
public class RequiredAppsLoaderTest {

    @Test
    public void loadRunsOnItsContextAndTheCurrentContextCallKeepsTheWidgetsFlag() throws Exception {
        // An in-memory Room database, so nothing is left on disk. It is closed at the end of the
        // test.
        FramesDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FramesDatabase.class).build();
        AppSource source = new AppSource(db);
        List<String> seen = new ArrayList<>();
        // Returns its argument unchanged, so the value load returns is whatever the loader passed
        // in.
        Function1<Object, Object> block = connection -> {
            seen.add(Thread.currentThread().getName() + " " + db.inTransaction());
            return connection;
        };
        // The single thread is named "loader" so that the recorded names tell the two contexts
        // apart.
        ExecutorCoroutineDispatcher loaderContext = ExecutorsKt.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "loader")));
        Object connection = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new RequiredAppsLoader(loaderContext, source, true, false, block).load((Continuation) c));
        // Since the block hands back its argument, this shows that load gives the block a
        // Connection.
        assertTrue(connection instanceof Connection);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new RequiredAppsLoader(loaderContext, source, true, false, block).loadInCurrentContext((Continuation) c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new RequiredAppsLoader(loaderContext, source, false, false, block).loadInCurrentContext((Continuation) c));
        String caller = Thread.currentThread().getName();
        assertEquals("loader false", seen.get(0));
        // the widgets flag, passed unchanged, runs the block in a transaction
        assertTrue(seen.get(1).endsWith(" true"));
        // With the widgets flag false, the block runs on the caller's thread and outside any
        // transaction.
        assertEquals(caller + " false", seen.get(2));
        // Shuts down the executor behind the dispatcher so its thread does not outlive the test.
        loaderContext.close();
        db.close();
    }
}
