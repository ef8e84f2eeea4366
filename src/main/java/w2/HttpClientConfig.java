// An okhttp client made from an HttpClientBuilder's settings.
package w2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientConfig {
    public final OkHttpClient client;

    public HttpClientConfig(HttpClientBuilder builder) {
        // Each timeout is read once, here. Later changes to the builder do not reach this client,
        // and 10_000 means 10 seconds.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }
}
