// Builds a server API object from a base url, an HTTP client and a JSON converter.
package L0;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import M2.GsonConverter;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import w2.HttpClientConfig;

/**
 * kind is the builder's form; 1, the only one in use, builds APIs over HTTP and JSON. A service
 * class built here takes (OkHttpClient, HttpUrl, Gson) in its constructor.
 */
public final class RetrofitBuilder {
    public final int kind;
    public HttpUrl baseUrl;
    /** null builds a default okhttp client. */
    public HttpClientConfig client;
    /** The first GsonConverter here gives the Gson; with none, a default Gson is used. */
    public final List<Object> converterFactories = new ArrayList<>();

    public RetrofitBuilder(int kind) {
        this.kind = kind;
    }

    /** Sets the base url; an invalid url is refused. */
    public RetrofitBuilder baseUrl(String url) {
        this.baseUrl = HttpUrl.get(url);
        return this;
    }

    /** Checks that a base url is set; the builder then creates services. */
    public RetrofitBuilder build() {
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        return this;
    }

    public <T> T create(Class<T> service) {
        OkHttpClient okHttpClient = client != null ? client.client : new OkHttpClient();
        Gson gson = null;
        for (Object factory : converterFactories) {
            if (factory instanceof GsonConverter) {
                gson = ((GsonConverter) factory).gson;
                break;
            }
        }
        try {
            return service.getConstructor(OkHttpClient.class, HttpUrl.class, Gson.class)
                    .newInstance(okHttpClient, baseUrl, gson != null ? gson : new Gson());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(service.getName() + " cannot be built from a client, a base url and a Gson", e);
        }
    }
}
