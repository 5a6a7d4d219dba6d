package com.belnovel.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Belnovel SDK server (V1ApiService): record post, update and upsert and the
 * image upload under /v1/organizations/{org}/users/{user}/records. Assigns record ids and media
 * ids, keeps what it got, answers with the stored record under its type's key. fail(status)
 * makes it answer the next record or image call with that status and no body.
 */
public final class SdkServer implements AutoCloseable {

    private static final Pattern PATH = Pattern.compile(
            "/v1/organizations/([^/]+)/users/([^/]+)/records(?:/([^/]+))?(/media)?");

    private final HttpServer server;
    /** Stored records by identifier, with the type key they came under and the record id. */
    public final Map<String, JsonObject> records = new ConcurrentHashMap<>();
    /** Uploaded image bytes by record identifier. */
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** "METHOD path" of every call, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Deque<Integer> failures = new ArrayDeque<>();
    private int nextId = 1;

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL to set as belnovel.api.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
    }

    public synchronized void fail(int status) {
        failures.add(status);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        calls.add(method + " " + path);
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            respond(exchange, 404, null);
        } else if (!failures.isEmpty()) {
            respond(exchange, failures.poll(), null);
        } else if (m.group(4) != null && method.equals("POST")) {
            uploadMedia(exchange, m.group(3), body);
        } else if (m.group(4) == null && (method.equals("POST") || method.equals("PUT"))) {
            saveRecord(exchange, method, m.group(3), new String(body, StandardCharsets.UTF_8));
        } else {
            respond(exchange, 405, null);
        }
    }

    private void saveRecord(HttpExchange exchange, String method, String recordId, String body) throws IOException {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (!request.has("authentication_token")) {
            respond(exchange, 401, null);
            return;
        }
        String type = null;
        for (String key : request.keySet()) {
            if (!key.equals("authentication_token")) type = key;
        }
        if (type == null || request.getAsJsonArray(type).size() != 1) {
            respond(exchange, 422, null);
            return;
        }
        JsonObject record = request.getAsJsonArray(type).get(0).getAsJsonObject();
        String identifier = record.get("identifier").getAsString();
        JsonObject stored = records.get(identifier);
        if (recordId != null && (stored == null || !recordId.equals(stored.get("record_id").getAsString()))) {
            respond(exchange, 404, null);
            return;
        }
        record.addProperty("record_id", stored != null ? stored.get("record_id").getAsString() : "r" + nextId++);
        record.addProperty("type", type);
        records.put(identifier, record);
        JsonObject response = new JsonObject();
        response.add(type, record);
        respond(exchange, method.equals("POST") ? 201 : 200, response.toString());
    }

    private void uploadMedia(HttpExchange exchange, String identifier, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int file = text.indexOf("name=\"file\"");
        if (!records.containsKey(identifier) || !text.contains("name=\"authentication_token\"") || file < 0) {
            respond(exchange, records.containsKey(identifier) ? 422 : 404, null);
            return;
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", file) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        media.put(identifier, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        String id = "m" + nextId++;
        respond(exchange, 201, "{\"media\":{\"id\":\"" + id + "\",\"url\":\"" + url() + "media/" + id + "\"}}");
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override public void close() {
        server.stop(0);
    }
}
