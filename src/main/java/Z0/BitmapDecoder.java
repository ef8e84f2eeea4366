// One decode of an image source into a bitmap drawable; TaskInvoker 6 runs it.
package Z0;

import coil.decode.ExifOrientationPolicy;

import i1.DecodeOptions;

public final class BitmapDecoder {
    public final ImageSource source;
    public final DecodeOptions options;
    public final ExifOrientationPolicy exifPolicy;

    public BitmapDecoder(ImageSource source, DecodeOptions options, ExifOrientationPolicy exifPolicy) {
        this.source = source;
        this.options = options;
        this.exifPolicy = exifPolicy;
    }
}
