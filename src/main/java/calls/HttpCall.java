// One HTTP exchange: sends the request through the client and answers with the response's body.
package calls;

import java.io.IOException;

import client.ResponseContent;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpCall {
    public final OkHttpClient client;
    public final Request request;

    public HttpCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Runs the exchange on the calling thread; a network failure throws IOException. */
    public Response execute() throws IOException {
        okhttp3.Response response = this.client.newCall(this.request).execute();
        okhttp3.ResponseBody body = response.body();
        return new Response(body != null ? new ResponseContent(body) : null);
    }

    /** The answer of an exchange; body is null when the response carries none. */
    public static final class Response {
        public final ResponseContent body;

        public Response(ResponseContent body) {
            this.body = body;
        }
    }
}
