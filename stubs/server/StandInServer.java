// Stand-in for the app's web API (the maker's servers, which can't be had here): a small HTTP
// server on this machine that answers the paths the app calls, in the envelope the app parses.
// Start it with `java -cp <test class path> server.StandInServer [port]`, or in-process from a test
// with StandInServer.start(0); point the app at it with -Dfotor.api.baseUrl=<baseUrl()>.
// State lives in memory, computed from the requests; content a real server holds comes from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class StandInServer {
    /** One answer to a request: the data of the envelope, or a whole response of its own (Raw). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A response that is not the JSON envelope: bytes with a status and a content type. */
    public static class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final List<String[]> headers = new ArrayList<>();

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public Raw header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }
    }

    /** A refusal in the envelope: the app reads the code. */
    public static class Refusal extends RuntimeException {
        public final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private final JsonObject data;
    public final Accounts accounts;
    public final Uploads uploads;
    public final AppRoutes app;
    public final AiRoutes ai;
    public final CommunityRoutes community;
    public final ContestRoutes contests;

    private StandInServer(int port) throws IOException {
        String dataFile = System.getProperty("standin.data", "stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(new File(dataFile).toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        // each part of the API adds its paths here
        accounts = new Accounts(this);
        uploads = new Uploads(this);
        HomeRoutes.register(this);
        app = new AppRoutes(this);
        community = CommunityRoutes.register(this);
        ai = AiRoutes.register(this);
        new Recipes(this);
        StoreRoutes.register(this);
        contests = ContestRoutes.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server: " + server.baseUrl());
    }

    /** The address the app's setting takes: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A section of data.json. */
    public JsonObject data(String section) {
        return data.getAsJsonObject(section);
    }

    /**
     * Adds a path: method is GET, POST, PUT, DELETE, HEAD or * for any; pattern is the path with
     * {name} for one segment (read with call.path("name")) and a trailing ** for any rest.
     */
    public void route(String method, String pattern, Route route) {
        routes.add(new Object[] {method, pattern.split("/"), route});
    }

    private Route find(Call call) {
        String[] parts = call.path.split("/");
        for (Object[] r : routes) {
            if (!r[0].equals("*") && !r[0].equals(call.method)) continue;
            String[] pattern = (String[]) r[1];
            boolean rest = pattern.length > 0 && pattern[pattern.length - 1].equals("**");
            int n = rest ? pattern.length - 1 : pattern.length;
            if (rest ? parts.length < n : parts.length != n) continue;
            boolean match = true;
            call.pathParams.clear();
            for (int i = 0; i < n && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    call.pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) return (Route) r[2];
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Raw answer;
        try {
            Call call = new Call(this, exchange);
            Route route = find(call);
            if (route == null) {
                System.err.println("stand-in server: no path " + call.method + " " + call.path);
                answer = new Raw(404, "text/plain", ("no path " + call.path).getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    Object result = route.handle(call);
                    answer = result instanceof Raw ? (Raw) result : envelope("000", "success", result);
                } catch (Refusal refusal) {
                    answer = envelope(refusal.code, refusal.getMessage(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        for (String[] h : answer.headers) exchange.getResponseHeaders().add(h[0], h[1]);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.getResponseHeaders().set("server-time", String.valueOf(System.currentTimeMillis()));
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(answer.status, head || answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(answer.body);
        }
    }

    private static Raw envelope(String code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("status", "000".equals(code));
        body.add("data", GSON.toJsonTree(data));
        return new Raw(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
