package app.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.BroadcastReceiver;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
        ImageCache diagnostics = new ImageCache(receiver);
        diagnostics.f(1, null);
        assertEquals(1, receiver.getResultCode());
        IOException failure = new IOException("disk");
        diagnostics.f(7, failure);
        assertEquals(7, receiver.getResultCode());
        diagnostics.f(9, null);
        assertEquals(9, receiver.getResultCode());
        diagnostics.e();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertSame(failure, logs.get(1).throwable);
        assertEquals("", logs.get(2).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
    }

    @Test
    public void versionsCountUpAndReachTheirCollector() {
        MutableStateFlow<int[]> versions = StateFlowKt.MutableStateFlow(new int[] {0, 0, 0});
        ImageCache cache = new ImageCache(versions);
        List<int[]> seen = new ArrayList<>();
        FlowCollector<int[]> collector = (value, continuation) -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        cache.collectVersions(collector, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        cache.incrementVersions(new HashSet<>(Arrays.asList(0, 2)));
        cache.incrementVersions(Collections.singleton(2));
        int[] before = versions.getValue();
        cache.incrementVersions(Collections.emptySet());
        assertSame(before, versions.getValue());
        assertArrayEquals(new int[] {1, 0, 2}, versions.getValue());
        assertEquals(3, seen.size());
        assertArrayEquals(new int[] {1, 0, 2}, seen.get(2));
    }
}
