// An InputStream over a buffered source.
package J2;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

/**
 * Reads the bytes of a buffered source as an InputStream; closing the stream closes the source.
 * kind is the stream's form; 1, the only one in use, reads the source straight through.
 */
public final class SourceInputStream extends InputStream {
    public final int kind;
    private final InputStream stream;

    public SourceInputStream(BufferedSource source, int kind) {
        this.kind = kind;
        this.stream = source.inputStream();
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return stream.read(buffer, offset, count);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
