// Stand-in for the app's backend (not available): a small working server on this machine, written
// from the app's own calls. POST /api takes the form fields opttype and jdata (the JSON of the app's
// BaseRequest) and answers {ret, return_msg, datas} from the state in Store; it also serves the
// pages, images and files the app loads.
package com.evlelia.qmeiw.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Backend {
    public static final int DEFAULT_PORT = 8866;

    /** One opttype's handler: returns the whole reply object, usually ok(...) or fail(...). */
    public interface Api {
        Object handle(Request request) throws Exception;
    }

    /** A GET route: returns the body bytes, or null for 404. */
    public interface Route {
        Response serve(String path, Map<String, String> query) throws Exception;
    }

    public static final class Response {
        final String type;
        final byte[] body;

        public Response(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Store store = new Store();
    private final int port;
    private HttpServer server;

    public Backend(int port) {
        this.port = port;
        PrivacyApi.register(this);
        MainApi.register(this);
        LoginApi.register(this);
        ArticleApi.register(this);
        VideoApi.register(this);
        WebApi.register(this);
        CommentApi.register(this);
        SearchApi.register(this);
        MineApi.register(this);
        ShareApi.register(this);
        TaskApi.register(this);
        DownloadApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new Backend(port).start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port);
    }

    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api", this::api);
        server.createContext("/", this::get);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void api(String opttype, Api api) {
        apis.put(opttype, api);
    }

    public void route(String pathPrefix, Route route) {
        routes.put(pathPrefix, route);
    }

    public static Map<String, Object> ok(Object datas) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", "ok");
        reply.put("return_msg", "");
        reply.put("datas", datas);
        return reply;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ret", "fail");
        reply.put("return_msg", msg);
        return reply;
    }

    private void api(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Map<String, String> form = parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            form.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
            Request request = new Request(form.get("opttype"), form.get("jdata"));
            Api api = apis.get(request.opttype);
            synchronized (store) {
                store.lastRequests.put(String.valueOf(request.opttype), request.jdata);
                reply = api == null ? fail("unknown opttype " + request.opttype) : api.handle(request);
            }
        } catch (Exception e) {
            reply = fail("bad request: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void get(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // A POST to such an address (the ad task reports) hands its body to the route as "body".
        if ("POST".equals(exchange.getRequestMethod())) query.put("body", new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        try {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (path.startsWith(entry.getKey())) {
                    Response response;
                    synchronized (store) {
                        response = entry.getValue().serve(path, query);
                    }
                    if (response != null) {
                        send(exchange, 200, response.type, response.body);
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One /api call: the opttype, the whole jdata envelope, its pars and the caller's openId. */
    public static final class Request {
        public final String opttype;
        public final JsonObject jdata;
        public final JsonObject pars;
        public final String userId;

        Request(String opttype, String jdata) {
            this.opttype = opttype;
            this.jdata = jdata == null ? new JsonObject() : JsonParser.parseString(jdata).getAsJsonObject();
            JsonElement pars = this.jdata.get("pars");
            this.pars = pars != null && pars.isJsonObject() ? pars.getAsJsonObject() : new JsonObject();
            this.userId = string(this.jdata, "userID");
        }

        /** A field of pars as text, "" when absent. */
        public String par(String name) {
            return string(pars, name);
        }

        static String string(JsonObject object, String name) {
            JsonElement value = object.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }
}
