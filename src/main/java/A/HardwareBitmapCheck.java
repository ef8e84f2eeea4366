// Checks of the image loader on a request.
package A;

import android.graphics.Bitmap;

import extensions.DialogUtils;

import i1.ImageRequest;

public final class HardwareBitmapCheck {
    private HardwareBitmapCheck() {
    }

    /** Whether a bitmap of config may serve the request: a hardware bitmap only if the request allows one. */
    public static boolean allowsConfig(ImageRequest request, Bitmap.Config config) {
        return !DialogUtils.isHardware(config) || request.allowHardware;
    }
}
