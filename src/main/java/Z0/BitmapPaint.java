// The paint the bitmap decoder draws rotated or flipped bitmaps with.
package Z0;

import android.graphics.Paint;

public final class BitmapPaint {
    /** Filters the bitmap while drawing it, so a transformed bitmap stays smooth. */
    public static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    private BitmapPaint() {
    }
}
