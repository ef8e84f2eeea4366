// A source of bytes read to its end; closing it closes what it reads from.
package io;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public final class DataSource implements Closeable {
    public final BufferedSource source;

    public DataSource(BufferedSource source) {
        this.source = source;
    }

    /** Reads every remaining byte. */
    public byte[] readBytes() throws IOException {
        return this.source.readByteArray();
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
