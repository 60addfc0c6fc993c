package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's own
 * com.sun.net.httpserver that answers the requests of the app's ApiService in the JSON shapes its
 * models read. Every answer is computed from the request and the in-memory {@link State}, which is
 * seeded from server-seed.json. The images the seed names are placeholder files in data/static,
 * served under static/. It binds to localhost only.
 * In-process: {@code Server.start(0)} (any free port), then {@link #getBaseUrl()} and
 * {@link #stop()}. Alone: {@code main [port [seed file]]}, port 8089 by default.
 */
public class Server {

    public static final int DEFAULT_PORT = 8089;

    /** One request as the handlers see it: path parameters, query parameters and the body. */
    public static class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body;
        /** The "token" header the app sends for its signed-in user, or null. */
        public String token;
        /** The body as sent, for a route that takes any content (see {@link #rawRoute}). */
        public byte[] bytes;
        /** The body's Content-Type header, or null. */
        public String type;

        Request(String method) {
            this.method = method;
        }

        /** A path parameter, else a query parameter, else null. */
        public String param(String name) {
            return path.containsKey(name) ? path.get(name) : query.get(name);
        }
    }

    /** An answer: the HTTP status and the JSON body, or content of another type. */
    public static class Reply {
        public final int status;
        public final JsonElement body;
        final byte[] bytes;
        final String type;

        Reply(int status, JsonElement body) {
            this(status, body, null, null);
        }

        private Reply(int status, JsonElement body, byte[] bytes, String type) {
            this.status = status;
            this.body = body;
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean raw;

        Route(String method, String path, Handler handler, boolean raw) {
            this.method = method;
            this.handler = handler;
            this.raw = raw;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private static final Gson GSON = new Gson();
    /** The host the seed's image addresses name: in an answer, this server's static/. */
    private static final String IMAGE_HOST = "https://static.gzoncloud.example/";

    private final HttpServer http;
    private final State state;
    private final List<Route> routes = new ArrayList<>();

    private Server(int port, State state) throws IOException {
        this.state = state;
        StartApi.register(this);
        SearchApi.register(this);
        AccountApi.register(this);
        MessageApi.register(this);
        WebApi.register(this);
        TicketApi.register(this);
        AuthorizationApi.register(this);
        CommentApi.register(this);
        OssApi.register(this);
        ProfileApi.register(this);
        CertificationApi.register(this);
        route("GET", "static/{name}", Server::image);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on localhost with the seeded state; port 0 takes any free port. */
    public static Server start(int port) throws IOException {
        return new Server(port, State.load(null));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's api_base_url setting points at, ending in "/". */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public State getState() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; path is relative to the base URL and may hold {name} parameters. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, false));
    }

    /** Adds an endpoint whose request body is any content, handed on as it is sent. */
    public void rawRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, true));
    }

    // ---------------------------------------------------------------- answers

    /** The envelope every model reads: code 200, status "yes", the payload under "data". */
    public static Reply ok(JsonElement data) {
        JsonObject body = envelope(200, "yes", "ok");
        if (data != null) {
            body.add("data", data);
        }
        return new Reply(200, body);
    }

    /** A cached list's answer: the payload (null when the client is current) and the time. */
    public static Reply ok(JsonElement data, String lastUpdateTime) {
        Reply reply = ok(data);
        ((JsonObject) reply.body).addProperty("lastUpdateTime", lastUpdateTime);
        return reply;
    }

    /** An answer that is no JSON: a file's content type and bytes. */
    public static Reply file(String type, byte[] bytes) {
        return new Reply(200, null, bytes, type);
    }

    /** The answer to a request whose token is unknown or signed out: 401. */
    public static Reply unknownToken() {
        return fail(401, "请重新登录");
    }

    /** A refusal with the given HTTP status, also carried as "code", status "no". */
    public static Reply fail(int status, String message) {
        return new Reply(status, envelope(status, "no", message));
    }

    private static JsonObject envelope(int code, String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }

    /** An image the seed names, the file data/static/NAME (on the class path), else 404. */
    private static Reply image(Request request) {
        try (InputStream in = Server.class.getResourceAsStream("/static/" + request.param("name"))) {
            return in == null ? fail(404, "no image " + request.param("name")) : file("image/png", read(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = fail(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : GSON.toJson(reply.body)
                .replace(IMAGE_HOST, getBaseUrl() + "static/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        Route found = null;
        Matcher foundMatch = null;
        boolean pathKnown = false;
        // A route with fewer parameters wins, so "api/apps/search" goes before "api/apps/{appId}".
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(method) && (found == null || route.names.size() < found.names.size())) {
                found = route;
                foundMatch = m;
            }
        }
        if (found == null) {
            return pathKnown ? fail(405, method + " not allowed on " + path) : fail(404, "no such path: " + path);
        }
        Request request = new Request(method);
        request.token = exchange.getRequestHeaders().getFirst("token");
        for (int i = 0; i < found.names.size(); i++) {
            request.path.put(found.names.get(i), decode(foundMatch.group(i + 1)));
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    request.query.put(decode(pair), "");
                } else {
                    request.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        request.bytes = read(exchange.getRequestBody());
        request.type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(request.bytes, StandardCharsets.UTF_8);
        if (!found.raw && !text.trim().isEmpty()) {
            try {
                JsonElement body = JsonParser.parseString(text);
                if (!body.isJsonObject()) {
                    return fail(400, "the body must be a JSON object");
                }
                request.body = body.getAsJsonObject();
            } catch (JsonSyntaxException e) {
                return fail(400, "the body is no JSON: " + e.getMessage());
            }
        }
        synchronized (state) {
            return found.handler.handle(request);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: args = [port [seed file]]; it stops with the process. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        State state = State.load(args.length > 1 ? args[1] : null);
        Server server = new Server(port, state);
        System.out.println("stub server listening on " + server.getBaseUrl());
    }
}
