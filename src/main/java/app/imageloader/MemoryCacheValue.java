// A memory cache value: the cached bitmap and the extras stored with it (coil#is_sampled, coil#disk_cache_key).
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public final class MemoryCacheValue {
    public final Bitmap a;
    public final Map<String, Object> b;

    public MemoryCacheValue(Bitmap bitmap, Map<String, Object> extras) {
        this.a = bitmap;
        this.b = extras;
    }
}
