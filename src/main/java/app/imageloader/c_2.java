// A memory cache key: the key the keyers made for the data, with extras (transformations, size).
package app.imageloader;

import java.util.Map;

public final class c_2 {
    public final String h;
    public final Map<String, String> i;

    public c_2(String key, Map<String, String> extras) {
        this.h = key;
        this.i = extras;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && h.equals(((c_2) other).h) && i.equals(((c_2) other).i);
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
