/*
 * Robolectric tests for the roles ImageCache plays. As a memory-cache helper inside an
 * ImageLoader, it builds keys from request data, transformations and size, and decides whether a
 * cached bitmap may serve a request. It also reports profile-install results to a
 * ProfileInstallReceiver and its log. Finally, it counts up per-slot versions in a
 * MutableStateFlow and passes each new array to a collector.
 */
package app.imageloader;

import l1.Transformation;
import i1.ImageRequest;
import e1.Keyer;
import Y0.ImageLoader;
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
    /**
     * Plain map backing the weak tier, so an entry stored through the strong cache can be read
     * straight back.
     */
    private final Map<MemoryCacheKey, MemoryCacheValue> held = new HashMap<>();
    // the weak tier behind the strong one (ImageCache, which keeps nothing)
    private final WeakMemoryCache weak = new WeakMemoryCache() {
        public MemoryCacheValue get(MemoryCacheKey key) {
            return held.get(key);
        }

        // The size argument is ignored; only the bitmap and its extras are kept.
        public void set(MemoryCacheKey key, Bitmap bitmap, Map<String, Object> extras, int size) {
            held.put(key, new MemoryCacheValue(bitmap, extras));
        }
    };
    /**
     * Strong tier over the weak one. Entries written through it end up in the held map, where the
     * loader's cache finds them.
     */
    private final ImageCache strong = new ImageCache(weak);
    /**
     * The registry has a single keyer that turns String data into "url:" plus the data, so request
     * data "a" gets the key "url:a".
     */
    private final ImageCache cache = new ImageCache(new ImageLoader(LazyKt.lazyOf(new MemoryCache(strong, weak)), new Y0.ComponentRegistry(
            List.of(new Pair<>((Keyer<String>) (data, options) -> "url:" + data, String.class)))));
    private final TargetSize small = new TargetSize(100, 100);

    /**
     * Every request uses data "a" and the 100x100 target. Only the transformations, the cache
     * policy and the precision vary between calls.
     */
    private ImageRequest request(List<Transformation> transformations, CachePolicy policy, Precision precision) {
        return new ImageRequest(context, "a", transformations, policy, new Parameters(Map.of()), false, precision, small);
    }

    private MemoryCacheKey key(ImageRequest request) {
        return cache.newCacheKey(request, request.data, new DecodeOptions(context, null, null, small, Scale.FIT, false, true, false), coil.EventListener.NONE);
    }

    /**
     * The extras entry records whether the bitmap was sampled down when decoded, which is what
     * decides whether a smaller request may reuse it.
     */
    private void store(MemoryCacheKey key, int side, boolean sampled) {
        strong.set(key, Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888), Map.of("coil#is_sampled", sampled));
    }

    @Test
    public void keyCarriesTransformationsAndSize() {
        // With no transformations the key carries no extras, only "url:a".
        assertEquals(new MemoryCacheKey("url:a", Map.of()), key(request(List.of(), CachePolicy.ENABLED, Precision.EXACT)));
        MemoryCacheKey key = key(request(List.of(new Transformation("circle") { }, new Transformation("blur") { }), CachePolicy.ENABLED, Precision.EXACT));
        // Transformations are numbered in list order, and the target size is added because
        // transformed output depends on it.
        assertEquals(Map.of("coil#transformation_0", "circle", "coil#transformation_1", "blur", "coil#transformation_size", small.toString()), key.extras);
    }

    @Test
    public void cachedBitmapServesOnlyAFittingRequest() {
        ImageRequest exact = request(List.of(), CachePolicy.ENABLED, Precision.EXACT);
        ImageRequest inexact = request(List.of(), CachePolicy.ENABLED, Precision.INEXACT);
        MemoryCacheKey key = key(exact);
        // A sampled 200x200 bitmap serves the inexact 100x100 request but not the exact one. It
        // also refuses an original-size request, and any request whose cache policy is DISABLED.
        store(key, 200, true);
        assertNull(cache.getCacheValue(exact, key, small, Scale.FIT));
        assertNotNull(cache.getCacheValue(inexact, key, small, Scale.FIT));
        assertNull(cache.getCacheValue(inexact, key, TargetSize.ORIGINAL, Scale.FIT));
        assertNull(cache.getCacheValue(request(List.of(), CachePolicy.DISABLED, Precision.INEXACT), key, small, Scale.FIT));
        store(key, 200, false);
        // Once stored as not sampled, the bitmap is treated as full size, so even an exact
        // original-size request is served.
        assertNotNull(cache.getCacheValue(exact, key, TargetSize.ORIGINAL, Scale.FIT));
        // a transformed entry serves only its own size
        ImageRequest circle = request(List.of(new Transformation("circle") { }), CachePolicy.ENABLED, Precision.INEXACT);
        MemoryCacheKey circleKey = key(circle);
        store(circleKey, 100, false);
        // The 100x100 transformed entry matches its own 100x100 target, but a 50x50 request is
        // refused even though it is smaller.
        assertNotNull(cache.getCacheValue(circle, circleKey, small, Scale.FIT));
        assertNull(cache.getCacheValue(circle, circleKey, new TargetSize(50, 50), Scale.FIT));
    }

    @Test
    public void installResultsAreLoggedAndStoredOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // The receiver needs a pending result so that setResultCode has somewhere to store the
        // code.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        IOException failure = new IOException("disk");
        // Code 7 with an exception is logged as RESULT_IO_EXCEPTION along with that throwable.
        // Code 9 is logged with an empty message and stays as the result code. The
        // compressed-profile diagnostic is logged but leaves the code unchanged.
        new ImageCache(receiver).onResultReceived(7, failure);
        assertEquals(7, receiver.getResultCode());
        new ImageCache(receiver).onResultReceived(9, null);
        new ImageCache(receiver).onProfileCompressed();
        assertEquals(9, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals("", logs.get(1).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void versionsCountUpAndReachTheirCollector() {
        // Three version slots, all starting at zero.
        MutableStateFlow<int[]> versions = StateFlowKt.MutableStateFlow(new int[] {0, 0, 0});
        ImageCache cache = new ImageCache(versions);
        List<int[]> seen = new ArrayList<>();
        // The collector adds each array and returns Unit, so it never suspends. The continuation
        // therefore ignores whatever it is resumed with.
        cache.collectVersions((value, continuation) -> seen.add(value) ? Unit.INSTANCE : null, new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        });
        // Slots 0 and 2 go up by one, giving {1, 0, 1}.
        cache.incrementVersions(Set.of(0, 2));
        cache.incrementVersions(Set.of());
        // The first value seen is the initial array and the second is {1, 0, 1}. The empty set
        // adds no third value.
        assertEquals(2, seen.size());
        assertArrayEquals(new int[] {1, 0, 1}, seen.get(1));
    }
}
