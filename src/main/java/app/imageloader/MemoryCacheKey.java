// A memory cache key: the key the keyers made for the data, with extras (transformations, size).
package app.imageloader;

import java.util.Map;

public final class MemoryCacheKey {
    public final String h;
    public final Map<String, String> i;

    public MemoryCacheKey(String key, Map<String, String> extras) {
        this.h = key;
        this.i = extras;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemoryCacheKey && h.equals(((MemoryCacheKey) other).h) && i.equals(((MemoryCacheKey) other).i);
    }

    @Override
    public int hashCode() {
        return 31 * h.hashCode() + i.hashCode();
    }

    @Override
    public String toString() {
        return "Key(key=" + h + ", extras=" + i + ")";
    }
}
