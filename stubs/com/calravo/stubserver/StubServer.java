package com.calravo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers (not the real services): one small HTTP server on loopback with
 * in-memory state. Each module's endpoints live in their own class in this package, implementing
 * {@link Endpoints}; their starting data is read from {@code <dataDir>/<name>.json}. Requests reach it
 * through the app's routing (run setting {@code app.route.hosts}); the routed request keeps its
 * original host in the {@code X-Forwarded-Host} header.
 */
public class StubServer {

    /** One module's endpoints. */
    public interface Endpoints {
        /** Registers its routes; {@code data} is the module's starting data (empty when it has none). */
        void register(StubServer server, JSONObject data);
    }

    /** Answers one request. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** The endpoint classes, loaded when present. */
    private static final String[] MODULES = {
            "AppEndpoints", "WebEndpoints", "ImlibEndpoints", "GroupChatEndpoints", "ShopEndpoints"};

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;
        public final byte[] body;
        /** The caller's address, e.g. 127.0.0.1. */
        public final String remoteAddress;

        Request(String method, String host, String path, Map<String, String> query, Map<String, String> form,
                Map<String, String> headers, byte[] body, String remoteAddress) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.body = body;
            this.remoteAddress = remoteAddress;
        }

        /** A parameter from the form body or, failing that, the query. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JSONObject bodyJson() {
            String text = bodyText();
            return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(Object value) {
            String text = value instanceof String ? (String) value : JSON.toJSONString(value);
            return new Response(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", new byte[0]);
        }

        /** A small PNG with a pattern of its own for each name (the image hosts' pictures). */
        public static Response picture(String name) throws IOException {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int seed = name.hashCode();
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    picture.setRGB(x, y, seed ^ (x * 31 + y * 7));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", out);
            return bytes("image/png", out.toByteArray());
        }
    }

    private static final class Route {
        final String method;
        final String host;
        final String path;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on loopback; port 0 takes a free one. */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, dataDir);
        for (String name : MODULES) {
            Endpoints endpoints;
            try {
                endpoints = (Endpoints) Class.forName(StubServer.class.getPackage().getName() + "." + name)
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            endpoints.register(stub, stub.data(name.replace("Endpoints", "").toLowerCase()));
        }
        http.createContext("/", stub::serve);
        http.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The origin the app's hosts are routed to, e.g. {@code http://127.0.0.1:18080}. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The module's starting data, {@code <dataDir>/<name>.json}. */
    public JSONObject data(String name) {
        File file = new File(dataDir, name + ".json");
        if (dataDir == null || !file.isFile()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Routes requests whose path is {@code path} (or starts with it when it ends in '/'); host null
     * matches any host, method null any method.
     */
    public synchronized void route(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    /** "METHOD host/path" of each request served, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private synchronized Route find(String method, String host, String path) {
        Route best = null;
        for (Route route : routes) {
            boolean pathMatches = route.path.endsWith("/") ? path.startsWith(route.path) : path.equals(route.path);
            if (!pathMatches || (route.method != null && !route.method.equalsIgnoreCase(method))
                    || (route.host != null && !route.host.equalsIgnoreCase(host))) {
                continue;
            }
            if (best == null || route.path.length() > best.path.length()
                    || (best.host == null && route.host != null)) {
                best = route;
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String host = exchange.getRequestHeaders().getFirst("X-Forwarded-Host");
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
            }
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            Map<String, String> form = new LinkedHashMap<>();
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form = parse(new String(body, StandardCharsets.UTF_8));
            }
            synchronized (this) {
                log.add(method + " " + host + path);
            }
            Route route = find(method, host, path);
            response = route == null ? Response.status(404)
                    : route.handler.handle(new Request(method, host, path,
                            parse(exchange.getRequestURI().getRawQuery()), form, headers, body,
                            exchange.getRemoteAddress().getAddress().getHostAddress()));
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Parses a query or form string. */
    public static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
