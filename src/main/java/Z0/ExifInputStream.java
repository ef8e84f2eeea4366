// The stream the EXIF reader reads an image through.
package Z0;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ExifInterface reads through a BufferedInputStream, which stops filling a read as soon as
 * available() is 0; a buffered source reports only the bytes it holds so far. So this stream
 * reports a large count until the data ends, and 0 after.
 */
public final class ExifInputStream extends FilterInputStream {
    private int available = 1 << 30;

    public ExifInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        return counted(super.read());
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return counted(super.read(buffer, offset, count));
    }

    @Override
    public int available() {
        return available;
    }

    private int counted(int result) {
        if (result == -1) {
            available = 0;
        }
        return result;
    }
}
