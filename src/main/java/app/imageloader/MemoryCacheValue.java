// A memory cache value: the cached bitmap and the extras stored with it (coil#is_sampled, coil#disk_cache_key).
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public final class MemoryCacheValue {
    public final Bitmap bitmap;
    public final Map<String, Object> extras;

    public MemoryCacheValue(Bitmap bitmap, Map<String, Object> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
