package app.imageloader;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.profileinstaller.ProfileInstallReceiver;
import coil.size.*;
import i1.*;
import j1.TargetSize;
import java.io.IOException;
import java.util.*;
import kotlin.*;
import kotlin.coroutines.*;
import kotlinx.coroutines.flow.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<c_2, d_2> held = new HashMap<>();
    // the weak tier behind the strong one (ImageCache, which keeps nothing)
    private final j_2 weak = new j_2() {
        public d_2 a(c_2 key) {
            return held.get(key);
        }

        public void c(c_2 key, Bitmap bitmap, Map<String, Object> extras, int size) {
            held.put(key, new d_2(bitmap, extras));
        }
    };
    private final ImageCache strong = new ImageCache(weak);
    private final ImageCache cache = new ImageCache(new Y0.h_2(LazyKt.lazyOf(new e_2(strong, weak)), new Y0.ComponentRegistry(
            List.of(new Pair<>((e1.b_2<String>) (data, options) -> "url:" + data, String.class)))));
    private final TargetSize small = new TargetSize(100, 100);

    private i1.j_2 request(List<l1.a_2> transformations, CachePolicy policy, Precision precision) {
        return new i1.j_2(context, "a", transformations, policy, new Parameters(Map.of()), false, precision, small);
    }

    private c_2 key(i1.j_2 request) {
        return cache.newCacheKey(request, request.b, new DecodeOptions(context, null, null, small, Scale.FIT, false, true, false), coil.EventListener.NONE);
    }

    private void store(c_2 key, int side, boolean sampled) {
        strong.n(key, Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888), Map.of("coil#is_sampled", sampled));
    }

    @Test
    public void keyCarriesTransformationsAndSize() {
        assertEquals(new c_2("url:a", Map.of()), key(request(List.of(), CachePolicy.ENABLED, Precision.EXACT)));
        c_2 key = key(request(List.of(new l1.a_2("circle") { }, new l1.a_2("blur") { }), CachePolicy.ENABLED, Precision.EXACT));
        assertEquals(Map.of("coil#transformation_0", "circle", "coil#transformation_1", "blur", "coil#transformation_size", small.toString()), key.i);
    }

    @Test
    public void cachedBitmapServesOnlyAFittingRequest() {
        i1.j_2 exact = request(List.of(), CachePolicy.ENABLED, Precision.EXACT);
        i1.j_2 inexact = request(List.of(), CachePolicy.ENABLED, Precision.INEXACT);
        c_2 key = key(exact);
        store(key, 200, true);
        assertNull(cache.getCacheValue(exact, key, small, Scale.FIT));
        assertNotNull(cache.getCacheValue(inexact, key, small, Scale.FIT));
        assertNull(cache.getCacheValue(inexact, key, TargetSize.ORIGINAL, Scale.FIT));
        assertNull(cache.getCacheValue(request(List.of(), CachePolicy.DISABLED, Precision.INEXACT), key, small, Scale.FIT));
        store(key, 200, false);
        assertNotNull(cache.getCacheValue(exact, key, TargetSize.ORIGINAL, Scale.FIT));
        // a transformed entry serves only its own size
        i1.j_2 circle = request(List.of(new l1.a_2("circle") { }), CachePolicy.ENABLED, Precision.INEXACT);
        c_2 circleKey = key(circle);
        store(circleKey, 100, false);
        assertNotNull(cache.getCacheValue(circle, circleKey, small, Scale.FIT));
        assertNull(cache.getCacheValue(circle, circleKey, new TargetSize(50, 50), Scale.FIT));
    }

    @Test
    public void installResultsAreLoggedAndStoredOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        IOException failure = new IOException("disk");
        new ImageCache(receiver).f(7, failure);
        assertEquals(7, receiver.getResultCode());
        new ImageCache(receiver).f(9, null);
        new ImageCache(receiver).e();
        assertEquals(9, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals("", logs.get(1).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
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
