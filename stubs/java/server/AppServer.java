// STAND-IN for the app's server (icon requests, request history, credits), which can't be had here.
// A small HTTP server on localhost (the JDK's com.sun.net.httpserver) that stores what it is sent
// and answers from it:
//   POST /requests          multipart form: deviceId, premium, note, archive (the request zip);
//                           stores the request (its app count read from the zip's appfilter.xml)
//   GET  /requests/history  ?deviceId=...: the stored requests of that device, as a JSON list of
//                           {id, status, appCount, timestamp, zipFile, adminNote}
//   POST /credits/purchase  JSON {appName, appVersion, orderId, credits, timestamp}; adds the
//                           credits to those stored for the order's sync id, answers
//                           {"status":"success","credits":total}
// The app reaches it through its string resources (api host, history path); tests start it on a
// free port and point the app at it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
        public byte[] archive;
        public int appCount;
        public long timestamp;
        public String status = "Pending";
        public String adminNote;
    }

    private final Gson gson = new Gson();
    private final List<StoredRequest> requests = new ArrayList<>();
    private final Map<String, Integer> credits = new HashMap<>();
    private HttpServer server;

    /** Starts listening on localhost; port 0 takes a free port. */
    public synchronized AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/requests/history", this::history);
        server.createContext("/requests", this::upload);
        server.createContext("/credits/purchase", this::purchase);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base url the app is pointed at, e.g. http://localhost:41234/ */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The requests stored so far, oldest first. */
    public synchronized List<StoredRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The credits stored for a sync id, 0 when none. */
    public synchronized int credits(String syncId) {
        Integer count = credits.get(syncId);
        return count != null ? count : 0;
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !"/requests".equals(exchange.getRequestURI().getPath())) {
            answer(exchange, 404, "{\"status\":\"error\",\"message\":\"not found\"}");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type != null ? type.indexOf("boundary=") : -1;
        if (at < 0) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"multipart form expected\"}");
            return;
        }
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        parseMultipart(readAll(exchange.getRequestBody()), type.substring(at + 9).replace("\"", ""), parts, fileNames);
        if (!parts.containsKey("deviceId") || !parts.containsKey("archive")) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"deviceId and archive are required\"}");
            return;
        }
        StoredRequest request = new StoredRequest();
        request.deviceId = new String(parts.get("deviceId"), StandardCharsets.UTF_8);
        request.premium = parts.containsKey("premium") && "true".equals(new String(parts.get("premium"), StandardCharsets.UTF_8));
        request.note = parts.containsKey("note") ? new String(parts.get("note"), StandardCharsets.UTF_8) : "";
        request.archive = parts.get("archive");
        request.zipFile = fileNames.get("archive");
        request.appCount = countApps(request.archive);
        request.timestamp = System.currentTimeMillis();
        synchronized (this) {
            request.id = String.valueOf(requests.size() + 1);
            requests.add(request);
        }
        answer(exchange, 200, "{\"status\":\"success\",\"id\":\"" + request.id + "\"}");
    }

    private void history(HttpExchange exchange) throws IOException {
        String deviceId = query(exchange.getRequestURI().getRawQuery()).get("deviceId");
        if (!"GET".equals(exchange.getRequestMethod()) || deviceId == null) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"deviceId is required\"}");
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (StoredRequest request : requests()) {
            if (request.deviceId.equals(deviceId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", request.id);
                item.put("status", request.status);
                item.put("appCount", request.appCount);
                item.put("timestamp", request.timestamp);
                item.put("zipFile", request.zipFile);
                item.put("adminNote", request.adminNote);
                list.add(item);
            }
        }
        answer(exchange, 200, gson.toJson(list));
    }

    private void purchase(HttpExchange exchange) throws IOException {
        JsonObject body;
        try {
            body = gson.fromJson(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (JsonParseException e) {
            body = null;
        }
        if (!"POST".equals(exchange.getRequestMethod()) || body == null || !body.has("orderId") || !body.has("credits")) {
            answer(exchange, 400, "{\"status\":\"error\",\"message\":\"orderId and credits are required\"}");
            return;
        }
        String syncId = body.get("orderId").getAsString();
        int total;
        synchronized (this) {
            total = credits(syncId) + body.get("credits").getAsInt();
            credits.put(syncId, total);
        }
        answer(exchange, 200, "{\"status\":\"success\",\"credits\":" + total + "}");
    }

    /** The number of apps in a request zip: the <item> entries of its appfilter.xml. */
    private static int countApps(byte[] archive) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("appfilter.xml")) {
                    String xml = new String(readAll(zip), StandardCharsets.UTF_8);
                    int count = 0;
                    for (int i = xml.indexOf("<item"); i >= 0; i = xml.indexOf("<item", i + 1)) {
                        count++;
                    }
                    return count;
                }
            }
        } catch (IOException e) {
            // not a zip: no apps
        }
        return 0;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, byte[]> parts, Map<String, String> fileNames) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                int from = headerEnd + 4;
                int to = next - 2;
                byte[] value = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, value, 0, value.length);
                parts.put(name, value);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileNames.put(name, fileName);
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
