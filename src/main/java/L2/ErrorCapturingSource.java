// A source that records the exception its upstream throws.
package L2;

import java.io.IOException;

import okio.Buffer;
import okio.Source;

/**
 * BitmapFactory swallows the exceptions of the stream it reads and returns null; this source keeps
 * the last one in exception, so the decoder can throw it after the pass.
 */
public final class ErrorCapturingSource extends okio.ForwardingSource {
    public Exception exception;

    public ErrorCapturingSource(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            exception = e;
            throw e;
        }
    }
}
