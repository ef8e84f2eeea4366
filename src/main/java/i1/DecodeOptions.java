// How an image is decoded: the target size and scale, bitmap config and color handling.
package i1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import coil.size.Scale;

import j1.TargetSize;

public final class DecodeOptions {
    public final Context context;
    /** The config asked for; null leaves the choice to the decoder. */
    public final Bitmap.Config config;
    /** The color space asked for (Android 8 on); null keeps the image's own. */
    public final ColorSpace colorSpace;
    public final TargetSize size;
    public final Scale scale;
    /** Whether a JPEG may be decoded as RGB_565, which has no alpha. */
    public final boolean allowRgb565;
    public final boolean premultiplied;
    /** Whether the image is never enlarged beyond its own size. */
    public final boolean preventUpscale;

    public DecodeOptions(Context context, Bitmap.Config config, ColorSpace colorSpace, TargetSize size, Scale scale,
            boolean allowRgb565, boolean premultiplied, boolean preventUpscale) {
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.size = size;
        this.scale = scale;
        this.allowRgb565 = allowRgb565;
        this.premultiplied = premultiplied;
        this.preventUpscale = preventUpscale;
    }
}
