package app.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import coil.EventListener;
import coil.size.Precision;
import coil.size.Scale;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import i1.CachePolicy;
import i1.DecodeOptions;
import i1.Parameters;
import j1.TargetSize;
import kotlin.LazyKt;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The weak tier the loader's strong tier (ImageCache, which keeps nothing) hands values to.
    private final Map<c_2, d_2> held = new HashMap<>();
    private final j_2 weak = new j_2() {
        @Override
        public d_2 a(c_2 key) {
            return held.get(key);
        }

        @Override
        public void c(c_2 key, Bitmap bitmap, Map<String, Object> extras, int size) {
            held.put(key, new d_2(bitmap, extras));
        }
    };
    private final ImageCache strong = new ImageCache(weak);
    private final Y0.h_2 loader = new Y0.h_2(LazyKt.lazyOf(new e_2(strong, weak)),
            new Y0.ComponentRegistry(Arrays.<Pair<e1.b_2<?>, Class<?>>>asList(
                    new Pair<>((e1.b_2<Integer>) (data, options) -> null, Integer.class),
                    new Pair<>((e1.b_2<String>) (data, options) -> "url:" + data, String.class))));
    private final ImageCache cache = new ImageCache(loader);

    private static l1.a_2 transformation(String key) {
        return new l1.a_2(key) { };
    }

    private i1.j_2 request(Object data, List<l1.a_2> transformations, CachePolicy policy, Precision precision, TargetSize size) {
        return new i1.j_2(context, data, transformations, policy, new Parameters(Collections.emptyMap()), false, precision, size);
    }

    private c_2 key(i1.j_2 request, TargetSize size) {
        DecodeOptions options = new DecodeOptions(context, Bitmap.Config.ARGB_8888, null, size, Scale.FIT, false, true, false);
        return cache.newCacheKey(request, request.b, options, EventListener.NONE);
    }

    private Bitmap store(c_2 key, int side, boolean sampled) {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        strong.n(key, bitmap, Collections.singletonMap("coil#is_sampled", sampled));
        return bitmap;
    }

    @Test
    public void keyCarriesTransformationsAndSize() {
        TargetSize size = new TargetSize(100, 100);
        c_2 plain = key(request("a", Collections.emptyList(), CachePolicy.ENABLED, Precision.EXACT, size), size);
        assertEquals("url:a", plain.h);
        assertEquals(Collections.emptyMap(), plain.i);
        c_2 transformed = key(request("a", Arrays.asList(transformation("circle"), transformation("blur")), CachePolicy.ENABLED, Precision.EXACT, size), size);
        assertEquals("circle", transformed.i.get("coil#transformation_0"));
        assertEquals("blur", transformed.i.get("coil#transformation_1"));
        assertEquals(size.toString(), transformed.i.get("coil#transformation_size"));
        // no keyer makes a key for this data
        assertNull(key(request(7, Collections.emptyList(), CachePolicy.ENABLED, Precision.EXACT, size), size));
    }

    @Test
    public void cachedBitmapServesOnlyAFittingRequest() {
        TargetSize small = new TargetSize(100, 100);
        i1.j_2 exact = request("a", Collections.emptyList(), CachePolicy.ENABLED, Precision.EXACT, small);
        c_2 key = key(exact, small);
        Bitmap bitmap = store(key, 200, true);
        assertNull(cache.getCacheValue(exact, key, small, Scale.FIT));
        i1.j_2 inexact = request("a", Collections.emptyList(), CachePolicy.ENABLED, Precision.INEXACT, small);
        assertSame(bitmap, cache.getCacheValue(inexact, key, small, Scale.FIT).a);
        // sampled bitmaps never serve the original size, nor does a disabled cache serve anything
        assertNull(cache.getCacheValue(inexact, key, TargetSize.ORIGINAL, Scale.FIT));
        assertNull(cache.getCacheValue(request("a", Collections.emptyList(), CachePolicy.DISABLED, Precision.INEXACT, small), key, small, Scale.FIT));
        store(key, 200, false);
        assertEquals(200, cache.getCacheValue(exact, key, TargetSize.ORIGINAL, Scale.FIT).a.getWidth());

        // a transformed entry serves only its own size
        i1.j_2 circle = request("a", Collections.singletonList(transformation("circle")), CachePolicy.ENABLED, Precision.INEXACT, small);
        c_2 circleKey = key(circle, small);
        store(circleKey, 100, false);
        assertEquals(100, cache.getCacheValue(circle, circleKey, small, Scale.FIT).a.getWidth());
        assertNull(cache.getCacheValue(circle, circleKey, new TargetSize(50, 50), Scale.FIT));
    }
}
