// The weak tier of the memory cache: remembers bitmaps only while something else still holds them.
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public interface j_2 {
    /** The value stored under key while its bitmap is still held elsewhere, or null. */
    d_2 a(c_2 key);

    /** Stores bitmap (size bytes) with its extras under key. */
    void c(c_2 key, Bitmap bitmap, Map<String, Object> extras, int size);
}
