// The timeouts of an HTTP client to build, in milliseconds (okhttp's defaults until set).
package w2;

public final class HttpClientBuilder {
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public int writeTimeoutMillis = 10_000;
}
