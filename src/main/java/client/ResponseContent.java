// The body of an HTTP response: its announced length and a source to read it from.
package client;

import io.DataSource;

import okhttp3.ResponseBody;

public final class ResponseContent {
    public final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    /** The length the server announced, or -1 when it gave none. */
    public long contentLength() {
        return this.body.contentLength();
    }

    public DataSource source() {
        return new DataSource(this.body.source());
    }
}
