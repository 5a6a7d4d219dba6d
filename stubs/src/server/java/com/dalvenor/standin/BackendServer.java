package com.dalvenor.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST backend (ApiCalls): one small server on loopback whose in-memory state
 * is seeded from backend-seed.json, so what the app sends changes what later calls return. Success is
 * HTTP 200 with a JSON body; an error is 405 with {"message","code"}. Each area registers its
 * endpoints in its own *Routes class.
 */
public class BackendServer {

    /** One request as a route sees it: path variables, query and form fields, the raw body. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        public JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    /** An answer: status and JSON text. */
    public static class Reply {
        final int status;
        final String json;

        Reply(int status, String json) {
            this.status = status;
            this.json = json;
        }
    }

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static BackendServer instance;

    private final HttpServer server;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    /** The backend's state: a copy of the seed, changed by the requests. */
    public JsonObject data;
    /** Every request received, newest last. */
    public final List<Request> received = new ArrayList<>();

    /**
     * The one server of this class loader (Robolectric gives each kind of sandbox its own); points
     * the app at it through dalvenor.api.url, which every sandbox's server sets in turn.
     */
    public static synchronized BackendServer get() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
        }
        System.setProperty("dalvenor.api.url", instance.url());
        return instance;
    }

    private BackendServer() throws IOException {
        reset();
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        TrackingRoutes.register(this);
        GoalRoutes.register(this);
        MessageRoutes.register(this);
        DocumentRoutes.register(this);
        HealthRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Puts the state back to the seed. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        received.clear();
    }

    /** Registers a route; the pattern is a path such as "api/v1/messages/{er_note_no}". */
    public void route(String method, String pattern, Route route) {
        patterns.add((method + " " + pattern).split("[ /]"));
        routes.add(route);
    }

    public static Reply ok(Object body) {
        return new Reply(200, body instanceof JsonElement ? body.toString() : GSON.toJson(body));
    }

    public static Reply error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("code", "error");
        return new Reply(405, error.toString());
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parseFields(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseFields(request.body, request.params);
        }
        received.add(request);
        Reply reply = error("No route for " + request.method + " " + request.path);
        String[] parts = (request.method + " " + request.path).split("[ /]");
        for (int i = 0; i < patterns.size(); i++) {
            if (matches(patterns.get(i), parts, request.vars)) {
                try {
                    reply = routes.get(i).handle(request);
                } catch (Exception e) {
                    reply = new Reply(500, "{}");
                }
                break;
            }
        }
        byte[] bytes = reply.json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> vars) {
        if (pattern.length != parts.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        vars.clear();
        vars.putAll(found);
        return true;
    }

    private static void parseFields(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
