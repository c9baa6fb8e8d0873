// Stands in for the app's backend (REST gateway, listing service, GraphQL, auth), which can't be had:
// a small HTTP server on this machine (JDK com.sun.net.httpserver, Gson) that answers the paths the app
// calls from an in-memory store loaded from data.json beside this class.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. {@link #start()} binds the loopback port 8080 (every URL in
 * res/values/arrays_start.xml points there), loads the store and registers the routes; {@link #stop()}
 * (or close, for try-with-resources) frees the port at once. One line registers a handler for a method
 * and a path pattern, whose {name} segments match one path segment each.
 */
public final class Server implements AutoCloseable {
    public static final int DEFAULT_PORT = 8080;

    /** Answers one request; runs with the store locked. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            int count = 0;
            for (String segment : segments) {
                if (!segment.startsWith("{")) {
                    count++;
                }
            }
            this.literals = count;
            this.handler = handler;
        }

        /** The path parameters when this route matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new java.util.HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), Request.decode(path[i]));
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static Server running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    private Server(int port) throws IOException {
        store = Store.load("http://127.0.0.1:" + port);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        registerRoutes();
    }

    /** One line per group of routes; each group registers its own paths. */
    private void registerRoutes() {
        ListingRoutes.register(this);
        LocationRoutes.register(this);
        AreaRoutes.register(this);
        FinanceRoutes.register(this);
        SiteRoutes.register(this);
        PageRoutes.register(this);
        AuthRoutes.register(this);
        MemberRoutes.register(this);
        GraphQlRoutes.register(this);
        VisionRoutes.register(this);
        SignRoutes.register(this);
    }

    /** Starts the stand-in on port 8080 and returns it. */
    public static Server start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public static synchronized Server start(int port) throws IOException {
        Server server = new Server(port);
        server.http.start();
        running = server;
        return server;
    }

    /** The server last started and not stopped, or null. */
    public static synchronized Server running() {
        return running;
    }

    public void stop() {
        synchronized (Server.class) {
            if (running == this) {
                running = null;
            }
        }
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Registers a handler for a method (GET, POST, PUT, DELETE) and a path pattern such as /api/v1/properties/{id}. */
    public Server route(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(new Route(method, pattern, handler));
        }
        return this;
    }

    /** The requests handled so far, in the order they were handled (a copy). */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String[] path = exchange.getRequestURI().getRawPath().split("/", -1);
            String method = exchange.getRequestMethod();
            Route best = null;
            Map<String, String> params = null;
            synchronized (routes) {
                for (Route route : routes) {
                    Map<String, String> match = route.match(method, path);
                    if (match != null && (best == null || route.literals > best.literals)) {
                        best = route;
                        params = match;
                    }
                }
            }
            Request request = new Request(exchange, params == null ? Map.of() : params, store.baseUrl());
            try {
                if (best == null) {
                    reply = Reply.status(404, "no such path: " + method + " " + exchange.getRequestURI().getPath());
                } else {
                    synchronized (store) {
                        reply = best.handler.handle(request);
                    }
                }
            } finally {
                // recorded once handled, so a test that sees a request also sees what it changed
                synchronized (requests) {
                    requests.add(request);
                }
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                + reply.status());
        for (Map.Entry<String, String> header : reply.headers().entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        byte[] body = reply.body();
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
