// The strong tier of the memory cache: holds bitmaps by key until it lets them go.
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public interface i_2 {
    /** The value stored under key, or null. */
    d_2 a(c_2 key);

    /** Stores bitmap with its extras under key. */
    void n(c_2 key, Bitmap bitmap, Map<String, Object> extras);
}
