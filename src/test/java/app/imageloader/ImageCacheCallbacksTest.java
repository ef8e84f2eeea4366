package app.imageloader;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import androidx.profileinstaller.ProfileInstallReceiver;
import java.io.IOException;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlinx.coroutines.flow.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheCallbacksTest {
    @Test
    public void installResultsAreLoggedAndStoredOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        IOException failure = new IOException("disk");
        new ImageCache(receiver).f(7, failure);
        assertEquals(7, receiver.getResultCode());
        new ImageCache(receiver).f(9, null);
        assertEquals(9, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals("", logs.get(1).msg);
    }

    @Test
    public void versionsCountUpAndReachTheirCollector() {
        MutableStateFlow<int[]> versions = StateFlowKt.MutableStateFlow(new int[] {0, 0, 0});
        ImageCache cache = new ImageCache(versions);
        List<int[]> seen = new ArrayList<>();
        cache.collectVersions((value, continuation) -> seen.add(value) ? Unit.INSTANCE : null, new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        });
        cache.incrementVersions(Set.of(0, 2));
        cache.incrementVersions(Set.of());
        assertEquals(2, seen.size());
        assertArrayEquals(new int[] {1, 0, 1}, seen.get(1));
    }
}
