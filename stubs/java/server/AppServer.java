// STAND-IN for the app's server, which can't be had here: an HTTP server on localhost that stores
// what it is sent and answers from it. POST /requests (multipart deviceId, premium, note, archive)
// stores an icon request; GET /requests/history?deviceId= lists that device's requests; POST
// /credits/purchase (JSON orderId, credits, ...) adds credits per sync id and answers the total.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AppServer {
    /** One stored icon request. */
    public static final class StoredRequest {
        public String id;
        public String deviceId;
        public boolean premium;
        public String note;
        public String zipFile;
        public int appCount;
        public long timestamp;
    }

    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(" filename=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final List<StoredRequest> requests = new ArrayList<>();
    private final Map<String, Integer> credits = new HashMap<>();
    private HttpServer server;

    /** Starts listening on localhost; port 0 takes a free port. */
    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/requests", this::requests);
        server.createContext("/credits/purchase", this::purchase);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base url to point the app at. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<StoredRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The credits stored for a sync id. */
    public synchronized int credits(String syncId) {
        return credits.getOrDefault(syncId, 0);
    }

    private void requests(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("/requests/history".equals(path)) {
            String deviceId = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query != null ? query.split("&") : new String[0]) {
                if (pair.startsWith("deviceId=")) {
                    deviceId = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (StoredRequest request : requests()) {
                if (request.deviceId.equals(deviceId)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", request.id);
                    item.put("status", "Pending");
                    item.put("appCount", request.appCount);
                    item.put("timestamp", request.timestamp);
                    item.put("zipFile", request.zipFile);
                    item.put("adminNote", null);
                    list.add(item);
                }
            }
            answer(exchange, deviceId != null ? 200 : 400, gson.toJson(list));
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!"/requests".equals(path) || !"POST".equals(exchange.getRequestMethod()) || at < 0) {
            answer(exchange, 400, "{\"status\":\"error\"}");
            return;
        }
        // ISO-8859-1: one char per byte
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        StoredRequest request = new StoredRequest();
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split > 0 ? part.substring(0, split) : "");
            if (name.find()) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
                Matcher file = FILE_NAME.matcher(part.substring(0, split));
                if (file.find()) {
                    request.zipFile = file.group(1);
                }
            }
        }
        if (!parts.containsKey("deviceId") || !parts.containsKey("archive")) {
            answer(exchange, 400, "{\"status\":\"error\"}");
            return;
        }
        request.deviceId = new String(parts.get("deviceId").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        request.premium = "true".equals(parts.get("premium"));
        request.note = new String(parts.getOrDefault("note", "").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        request.appCount = countApps(parts.get("archive").getBytes(StandardCharsets.ISO_8859_1));
        request.timestamp = System.currentTimeMillis();
        synchronized (this) {
            request.id = String.valueOf(requests.size() + 1);
            requests.add(request);
        }
        answer(exchange, 200, "{\"status\":\"success\",\"id\":\"" + request.id + "\"}");
    }

    private void purchase(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null || !body.has("orderId") || !body.has("credits")) {
            answer(exchange, 400, "{\"status\":\"error\"}");
            return;
        }
        int total;
        synchronized (this) {
            total = credits(body.get("orderId").getAsString()) + body.get("credits").getAsInt();
            credits.put(body.get("orderId").getAsString(), total);
        }
        answer(exchange, 200, "{\"status\":\"success\",\"credits\":" + total + "}");
    }

    /** The number of apps in a request zip: the <item> entries of its appfilter.xml. */
    private static int countApps(byte[] archive) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("appfilter.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8).split("<item", -1).length - 1;
                }
            }
        } catch (IOException e) {
            // not a zip: no apps
        }
        return 0;
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
