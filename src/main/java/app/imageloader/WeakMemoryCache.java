// The weak tier of the memory cache: remembers bitmaps only while something else still holds them.
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public interface WeakMemoryCache {
    /** The value stored under key while its bitmap is still held elsewhere, or null. */
    MemoryCacheValue get(MemoryCacheKey key);

    /** Stores bitmap (size bytes) with its extras under key. */
    void set(MemoryCacheKey key, Bitmap bitmap, Map<String, Object> extras, int size);
}
