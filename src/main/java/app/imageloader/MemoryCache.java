// The image loader's memory cache: a strong tier, looked up first, and a weak tier behind it.
package app.imageloader;

public final class MemoryCache {
    public final StrongMemoryCache a;
    public final WeakMemoryCache b;

    public MemoryCache(StrongMemoryCache strong, WeakMemoryCache weak) {
        this.a = strong;
        this.b = weak;
    }
}
