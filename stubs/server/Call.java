// Stand-in server (see StandInServer): one request as the routes read it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final StandInServer server;
    public final String method;
    public final String path;
    public final byte[] body;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final HttpExchange exchange;
    private JsonObject json;

    Call(StandInServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        // some of the app's paths begin with a slash that the base address already ends in
        this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        this.body = exchange.getRequestBody().readAllBytes();
        decode(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void decode(String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A {name} segment of the route's pattern. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** A query or form parameter, else a top-level field of a JSON body; null when absent. */
    public String param(String name) {
        String value = params.get(name);
        if (value == null) {
            JsonElement e = json() == null ? null : json().get(name);
            value = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return value;
    }

    /** The body as a JSON object, or null when it is none. */
    public JsonObject json() {
        if (json == null && body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // a form, a file or other bytes
            }
        }
        return json;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Every value of a header sent more than once. */
    public java.util.List<String> headers(String name) {
        return exchange.getRequestHeaders().getOrDefault(name, java.util.List.of());
    }
}
