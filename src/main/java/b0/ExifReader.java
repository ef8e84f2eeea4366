// Reads the EXIF orientation of an image through androidx ExifInterface.
package b0;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {
    /** Whether ExifInterface logs its reads. */
    public static final boolean DEBUG = Log.isLoggable("ExifInterface", Log.DEBUG);

    private final ExifInterface exif;

    public ExifReader(InputStream in) throws IOException {
        this.exif = new ExifInterface(in);
    }

    /** The EXIF orientation tag, 1 (normal) to 8; 1 when the image has none. */
    public int getOrientation() {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
