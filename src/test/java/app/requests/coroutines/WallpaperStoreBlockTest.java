package app.requests.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import app.store.ContextProvider;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skr.susanta.frames.data.db.FramesDatabase;
import skr.susanta.frames.data.models.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreBlockTest {
    private final ContextProvider store = new ContextProvider(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        if (FramesDatabase.instance != null) {
            FramesDatabase.instance.close();
            FramesDatabase.instance = null;
        }
    }

    // Runs the block off the main thread, as the database refuses the main thread.
    private Object run(SuspendBlock block) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) -> block.invoke(null, (Continuation) continuation));
    }

    @Test
    public void storesAListThenReadsAWallpaperById() throws Exception {
        Wallpaper a = new Wallpaper("A", "u1", null, null, "city", null, null, true, 1L);
        Wallpaper b = new Wallpaper("B", "u2", "Bo", null, null, null, null, null, null);
        Wallpaper c = new Wallpaper("C", "u3", null, "t", null, "2x2", null, false, 9L);
        run(new SuspendBlock(store, Arrays.asList(a, b), 8));
        assertEquals(b, run(new SuspendBlock("u2", store)));
        // a new list replaces the stored one
        run(new SuspendBlock(store, Collections.singletonList(c), 8));
        assertNull(run(new SuspendBlock("u1", store)));
        assertEquals(c, run(new SuspendBlock("u3", store)));
        assertNull(run(new SuspendBlock(null, store)));
    }
}
