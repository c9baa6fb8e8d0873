// Stands in for the app's backend: one request as the stand-in server received it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Method, path, path parameters, query parameters (decoded), headers and body of a request. */
public final class Request {
    private final String method;
    private final String path;
    private final String rawQuery;
    private final Map<String, String> params;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final String body;
    private final String baseUrl;

    Request(HttpExchange exchange, Map<String, String> params, String baseUrl) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.rawQuery = exchange.getRequestURI().getRawQuery();
        this.params = params;
        this.baseUrl = baseUrl;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(java.util.Locale.US), header.getValue().get(0));
        }
        try (InputStream in = exchange.getRequestBody()) {
            this.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Decodes a path segment ('+' stays a plus). */
    static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Decodes a query or form component ('+' is a space). */
    static String decodeForm(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public String method() {
        return method;
    }

    /** The decoded path, e.g. /api/v1/properties/M1001. */
    public String path() {
        return path;
    }

    /** The query string as sent (still encoded), or null. */
    public String rawQuery() {
        return rawQuery;
    }

    /** A path parameter named in the route's pattern. */
    public String param(String name) {
        return params.get(name);
    }

    /** The first value of a query parameter, or null when it is absent or empty. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    public Map<String, List<String>> queryMap() {
        return Collections.unmodifiableMap(query);
    }

    public Integer queryInt(String name) {
        String value = query(name);
        return value == null ? null : (int) Double.parseDouble(value);
    }

    public Double queryDouble(String name) {
        String value = query(name);
        return value == null ? null : Double.valueOf(value);
    }

    public boolean queryFlag(String name) {
        return "true".equalsIgnoreCase(query(name));
    }

    /** A header's first value (names are case-insensitive), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase(java.util.Locale.US));
    }

    public String body() {
        return body;
    }

    /** The body parsed as JSON (JsonNull when empty). */
    public JsonElement json() {
        return body.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    /** The body as a JSON object, or an empty one when it is not an object. */
    public JsonObject jsonObject() {
        JsonElement json = json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The form fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decodeForm(pair.substring(0, eq)), decodeForm(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    /** The server's own address, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public String toString() {
        return method + " " + path + (rawQuery == null ? "" : "?" + rawQuery);
    }
}
