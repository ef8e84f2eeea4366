// A memory cache value: the cached bitmap and the extras stored with it (coil#is_sampled, coil#disk_cache_key).
package app.imageloader;

import android.graphics.Bitmap;

import java.util.Map;

public final class d_2 {
    public final Bitmap a;
    public final Map<String, Object> b;

    public d_2(Bitmap bitmap, Map<String, Object> extras) {
        this.a = bitmap;
        this.b = extras;
    }
}
