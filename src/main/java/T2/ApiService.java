// The app's server API: the HTTP client, the server's base url and the JSON converter it uses.
package T2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import skr.susanta.blueprint.data.requests.CreditResponse;
import skr.susanta.blueprint.data.requests.PurchaseBody;
import skr.susanta.blueprint.data.requests.RequestHistoryItem;

public final class ApiService {
    public final OkHttpClient client;
    public final HttpUrl baseUrl;
    public final Gson gson;

    public ApiService(OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.gson = gson;
    }

    /**
     * The icon requests the server holds for the device: GET url (absolute, or relative to the
     * base url) with the query parameter deviceId; the answer is a JSON list of request entries.
     */
    public List<RequestHistoryItem> fetchHistory(String url, String deviceId) throws IOException {
        HttpUrl target = this.baseUrl.resolve(url);
        if (target == null) {
            throw new IllegalArgumentException("Not a url: " + url);
        }
        Request request = new Request.Builder()
                .url(target.newBuilder().addQueryParameter("deviceId", deviceId).build())
                .build();
        try (Response response = this.client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Request history not read: HTTP " + response.code());
            }
            List<RequestHistoryItem> items = this.gson.fromJson(body.string(),
                    TypeToken.getParameterized(List.class, RequestHistoryItem.class).getType());
            return items != null ? items : new ArrayList<>();
        }
    }

    /**
     * Tells the server of a credit purchase: POST credits/purchase (relative to the base url) with
     * the purchase as JSON; the server keeps the credits under the purchase's sync id (order id).
     */
    public CreditResponse purchaseCredits(PurchaseBody body) throws IOException {
        Request request = new Request.Builder()
                .url(this.baseUrl.resolve("credits/purchase"))
                .post(RequestBody.create(this.gson.toJson(body), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = this.client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new IOException("Purchase not synced: HTTP " + response.code());
            }
            return this.gson.fromJson(responseBody.string(), CreditResponse.class);
        }
    }
}
