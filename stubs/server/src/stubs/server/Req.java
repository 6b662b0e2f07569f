// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request as the routes see it: path parameters, query, headers and the JSON or multipart body. */
public final class Req {

    final HttpExchange exchange;
    private final Map<String, String> params;
    private final Map<String, String> query = new HashMap<>();
    private final byte[] bytes;
    private final String body;

    Req(HttpExchange exchange, Map<String, String> params) throws IOException {
        this.exchange = exchange;
        this.params = params;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        body = new String(bytes, StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A {name} of the route's path, e.g. lang. */
    public String param(String name) {
        return params.get(name);
    }

    public String lang() {
        return param("lang");
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String authorization() {
        return header("Authorization");
    }

    /** The body as a JSON object ({} when empty); 400 when it is not one. */
    public JsonObject json() {
        if (body.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (JsonParseException ignored) {
        }
        throw new ApiException(400, "Invalid request", "Body is not a JSON object");
    }

    /** A string member of the JSON body, or null when it is absent or null. */
    public String string(String key) {
        JsonElement value = json().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public boolean isMultipart() {
        String type = header("Content-Type");
        return type != null && type.toLowerCase().startsWith("multipart/form-data");
    }

    /** The parts of a multipart/form-data body by form name, each as the bytes sent; 400 when it is not one. */
    public Map<String, byte[]> parts() {
        String type = header("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!isMultipart() || !boundary.find()) throw new ApiException(400, "Invalid request", "Body is not multipart/form-data");
        Map<String, byte[]> parts = new LinkedHashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so file parts keep their bytes.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find()) continue;
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** The route's own URL with another last part, for redirects within a route group. */
    String sibling(String last) {
        String path = exchange.getRequestURI().getRawPath();
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path.substring(0, path.lastIndexOf('/') + 1) + last;
    }
}
