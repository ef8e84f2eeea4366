// BitmapFactory.Options settings that exist only from Android 8 (API 26) on.
package J2;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import androidx.annotation.RequiresApi;

public final class BitmapOptionsHelper {
    private BitmapOptionsHelper() {
    }

    /** Asks the decoder for the given color space. */
    @RequiresApi(26)
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
