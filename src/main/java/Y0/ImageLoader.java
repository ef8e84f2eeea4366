// The image loader: its memory cache, made on first use, and its components.
package Y0;

import app.imageloader.MemoryCacheKey;

import coil.Coil;
import coil.ImageLoaders;
import coil.memory.MemoryCache;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.size.Dimension;
import coil.size.Size;

import kotlin.Lazy;

public final class ImageLoader {
    /** The memory cache; its value is null when the loader has none. */
    public final Lazy<app.imageloader.MemoryCache> memoryCache;
    public final ComponentRegistry components;

    public ImageLoader(Lazy<app.imageloader.MemoryCache> memoryCache, ComponentRegistry components) {
        this.memoryCache = memoryCache;
        this.components = components;
    }

    /**
     * Executes request and gives its result (SuspendBlock 5): the image is loaded by coil's image
     * loader of the request's context, which fetches, decodes and caches it (this loader's own
     * memory cache is read through ImageCache); the calling thread waits for it.
     */
    public static i1.ImageResult execute(ImageLoader loader, i1.ImageRequest request) {
        ImageRequest.Builder builder = new ImageRequest.Builder(request.context)
                .data(request.data)
                .allowHardware(request.allowHardware);
        if (request.memoryCachePolicy != null) {
            builder.memoryCachePolicy(coil.request.CachePolicy.valueOf(request.memoryCachePolicy.name()));
        }
        if (request.precision != null) {
            builder.precision(request.precision);
        }
        if (request.size != null) {
            builder.size(new Size(dimension(request.size.width), dimension(request.size.height)));
        }
        ImageResult result = ImageLoaders.executeBlocking(Coil.imageLoader(request.context), builder.build());
        if (result instanceof SuccessResult) {
            SuccessResult success = (SuccessResult) result;
            MemoryCache.Key key = success.getMemoryCacheKey();
            return new i1.SuccessResult(success.getDrawable(), request, success.getDataSource(),
                    key != null ? new MemoryCacheKey(key.getKey(), key.getExtras()) : null,
                    success.getDiskCacheKey(), success.isSampled(), success.isPlaceholderCached());
        }
        ErrorResult error = (ErrorResult) result;
        return new i1.ErrorResult(error.getDrawable(), request, error.getThrowable());
    }

    private static Dimension dimension(int px) {
        return px == j1.TargetSize.UNDEFINED ? Dimension.Undefined.INSTANCE : new Dimension.Pixels(px);
    }
}
