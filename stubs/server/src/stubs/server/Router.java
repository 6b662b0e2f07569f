// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches method and path to a route. Paths are matched on the part after /api/ or /appapi/
 * (https://portal.example/api/v1/en/settings and .../appapi/v1/en/settings are both
 * "v1/en/settings"); a {name} part matches any one segment.
 */
public final class Router implements HttpHandler {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Req req) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Every request served, as "METHOD path" with the path after /api/ (e.g. "POST v3/en/oauth/jwt-token"). */
    final List<String> served = java.util.Collections.synchronizedList(new ArrayList<>());

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /** The path after the first /api/ or /appapi/, else the whole path. */
    static String apiPath(String path) {
        int api = path.indexOf("/api/");
        int appapi = path.indexOf("/appapi/");
        if (api >= 0 && (appapi < 0 || api < appapi)) return path.substring(api + 5);
        if (appapi >= 0) return path.substring(appapi + 8);
        return path;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = split(apiPath(exchange.getRequestURI().getPath()));
        served.add(method + " " + String.join("/", path));
        Reply reply;
        try {
            reply = dispatch(exchange, method, path);
        } catch (ApiException e) {
            reply = Reply.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(new ApiException(500, "Server error", String.valueOf(e)));
        }
        System.err.println("api-stub: " + method + " " + exchange.getRequestURI().getPath() + " -> " + reply.status);
        send(exchange, reply);
    }

    private Reply dispatch(HttpExchange exchange, String method, String[] path) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) continue;
            pathKnown = true;
            if (route.method.equals(method)) return route.handler.handle(new Req(exchange, params));
        }
        if (pathKnown) throw new ApiException(405, "Method not allowed", method + " is not served here");
        throw new ApiException(404, "Not found", "No such endpoint: " + String.join("/", path));
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
