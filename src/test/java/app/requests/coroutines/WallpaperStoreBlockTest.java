/*
 * Robolectric test for the two wallpaper SuspendBlocks built on a ContextProvider. Kind 8 stores a
 * list of wallpapers, and the other block looks one up by URL. Each block runs under runBlocking
 * on the IO dispatcher. The shared FramesDatabase singleton is closed and cleared after each test
 * so that the next test opens a new database.
 */
package app.requests.coroutines;

import static org.junit.Assert.*;

import app.store.ContextProvider;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreBlockTest {
    /**
     * The provider wraps the application context, which is what the blocks use to reach the
     * database.
     */
    private final ContextProvider store = new ContextProvider(RuntimeEnvironment.getApplication());

    /**
     * FramesDatabase.instance is static and outlives a test. Closing it and setting it to null
     * keeps a later test from reusing this database.
     */
    @After
    public void close() {
        FramesDatabase.instance.close();
        FramesDatabase.instance = null;
    }

    // off the main thread, which the database refuses
    private Object run(SuspendBlock block) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> block.invoke(null, (Continuation) continuation));
    }

    @Test
    public void storesAListThenReadsAWallpaperById() throws Exception {
        // The wallpapers differ in which optional fields are set, so equality checks a row that
        // round-trips both filled and null columns.
        Wallpaper a = new Wallpaper("A", "u1", null, null, "city", null, null, true, 1L);
        Wallpaper b = new Wallpaper("B", "u2", "Bo", null, null, null, null, null, null);
        run(new SuspendBlock(store, List.of(a), 8));
        assertEquals(a, run(new SuspendBlock("u1", store)));
        // a new list replaces the stored one
        run(new SuspendBlock(store, List.of(b), 8));
        // After the replacement, u1 is gone and only u2 is found.
        assertNull(run(new SuspendBlock("u1", store)));
        assertEquals(b, run(new SuspendBlock("u2", store)));
        // A null URL finds nothing and returns null rather than throwing.
        assertNull(run(new SuspendBlock(null, store)));
    }
}
