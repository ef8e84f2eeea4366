// A sink that takes every write and keeps nothing: the journal writer after a failed rebuild.
package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class FallbackSink implements Sink {

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
