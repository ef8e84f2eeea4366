// The image loader's memory cache: a strong tier, looked up first, and a weak tier behind it.
package app.imageloader;

public final class MemoryCache {
    public final StrongMemoryCache strongCache;
    public final WeakMemoryCache weakCache;

    public MemoryCache(StrongMemoryCache strong, WeakMemoryCache weak) {
        this.strongCache = strong;
        this.weakCache = weak;
    }
}
