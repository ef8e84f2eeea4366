// The strong tier of the memory cache: holds bitmaps by key until it lets them go.
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public interface StrongMemoryCache {
    /** The value stored under key, or null. */
    MemoryCacheValue get(MemoryCacheKey key);

    /** Stores bitmap with its extras under key. */
    void set(MemoryCacheKey key, Bitmap bitmap, Map<String, Object> extras);
}
