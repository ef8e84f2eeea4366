// A successful image request: the drawable, where it came from and the cache keys it was found under.
package i1;

import android.graphics.drawable.Drawable;

import app.imageloader.MemoryCacheKey;
import coil.decode.DataSource;

public final class SuccessResult extends ImageResult {
    public final DataSource dataSource;
    /** The memory cache key, or null. */
    public final MemoryCacheKey memoryCacheKey;
    /** The disk cache key, or null. */
    public final String diskCacheKey;
    /** Whether the image was sampled down when decoded. */
    public final boolean isSampled;
    /** Whether the placeholder came from the memory cache. */
    public final boolean isPlaceholderCached;

    public SuccessResult(Drawable drawable, ImageRequest request, DataSource dataSource, MemoryCacheKey memoryCacheKey, String diskCacheKey,
            boolean isSampled, boolean isPlaceholderCached) {
        super(drawable, request);
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }
}
