// Bitmap helpers of the image loader.
package E2;

import android.graphics.Bitmap;

public final class n_2 {
    private n_2() {
    }

    /** The bytes the bitmap's pixels take. */
    public static int n(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
