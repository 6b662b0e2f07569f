// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The operator's REST API on 127.0.0.1 (JDK HTTP server). One in-memory account store, seeded
 * from seed.json; one route group per Retrofit interface of the app. start() sets the system
 * property app.api.server to url(), which the app reads to send its API hosts here. All threads
 * are daemon threads, so the server also ends with the JVM.
 */
public final class ApiServer {

    public static final String PROPERTY = "app.api.server";

    private static volatile ApiServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final AccountStore store;
    private final Router router;

    private ApiServer(HttpServer http, ExecutorService executor, AccountStore store, Router router) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.router = router;
    }

    /** Starts on a free loopback port with the seed from Seed.load(). */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        JsonObject seed = Seed.load();
        AccountStore store = new AccountStore(seed);
        Router router = new Router();
        new AuthServiceRoutes(store).addTo(router);
        new FirebaseRoutes(store).addTo(router);
        new LoginApiRoutes(store).addTo(router);
        new CommonApiRoutes(store).addTo(router);
        new AccountApiRoutes(store, seed.getAsJsonObject("fnf")).addTo(router);
        new WebLoginRoutes(store).addTo(router);
        new LocalAuthRoutes(store).addTo(router);
        new ConnectAuthorizeRoutes(store).addTo(router);
        new MenuApiRoutes(store, seed.getAsJsonObject("menu")).addTo(router);
        new ShopApiRoutes(store, seed.getAsJsonObject("shop")).addTo(router);
        StarApiRoutes star = new StarApiRoutes(store, seed.getAsJsonObject("loyalty"));
        new HomeApiRoutes(store, seed.getAsJsonObject("home"), star).addTo(router);
        new TPayApiRoutes(store, seed.getAsJsonObject("tpay")).addTo(router);
        new PayGatewayRoutes(store, seed.getAsJsonObject("tpay")).addTo(router);
        new TransHistoryApiRoutes(store, seed.getAsJsonObject("history")).addTo(router);
        new CinemaApiRoutes(store, seed.getAsJsonObject("cinema")).addTo(router);
        star.addTo(router);
        new LoyaltyApiRoutes(store, seed.getAsJsonObject("loyalty"), star).addTo(router);
        new ContentApiRoutes(store, seed.getAsJsonObject("content")).addTo(router);
        new GamesApiRoutes(store, seed.getAsJsonObject("games")).addTo(router);
        new MyTuneApiRoutes(store, seed.getAsJsonObject("mytune")).addTo(router);
        new SimRegRoutes(store, seed.getAsJsonObject("simRegistration")).addTo(router);
        new AssociateApiRoutes(store, seed.getAsJsonObject("associate")).addTo(router);

        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "api-stub");
            thread.setDaemon(true);
            return thread;
        });
        HttpServer http = startOnDaemonThread(port, router, executor);
        ApiServer server = new ApiServer(http, executor, store, router);
        System.setProperty(PROPERTY, server.url());
        running = server;
        return server;
    }

    /**
     * The JDK server's dispatcher thread inherits the daemon flag of the thread that starts it,
     * so it is started from a daemon thread.
     */
    private static HttpServer startOnDaemonThread(int port, Router router, ExecutorService executor) {
        HttpServer[] result = new HttpServer[1];
        IOException[] failure = new IOException[1];
        Thread starter = new Thread(() -> {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                http.createContext("/", router);
                http.setExecutor(executor);
                http.start();
                result[0] = http;
            } catch (IOException e) {
                failure[0] = e;
            }
        }, "api-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw new UncheckedIOException(failure[0]);
        return result[0];
    }

    /** The server started last and not yet stopped, or null. */
    public static ApiServer running() {
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public AccountStore store() {
        return store;
    }

    /** The requests served so far, oldest first, as "METHOD path" (e.g. "POST v3/my/oauth/jwt-token"). */
    public java.util.List<String> requests() {
        synchronized (router.served) {
            return new java.util.ArrayList<>(router.served);
        }
    }

    /** What the sign-in stand-in hands the app: a one-time code for jwt-token. */
    public String issueAuthCode(String msisdn) {
        return store.issueAuthCode(msisdn);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (url().equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
        if (running == this) running = null;
    }

    /** Start command: java -cp <test-classes>:<gson> stubs.server.ApiServer [port] */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(PROPERTY + "=" + server.url());
        Thread.currentThread().join();
    }
}
