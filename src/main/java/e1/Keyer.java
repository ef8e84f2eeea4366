// A keyer: turns the data of an image request into the key of its memory cache entry.
package e1;

import i1.DecodeOptions;

public interface Keyer<T> {
    /** The key for data, or null when this keyer makes none (later keyers are tried). */
    String key(T data, DecodeOptions options);
}
