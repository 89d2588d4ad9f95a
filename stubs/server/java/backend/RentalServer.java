// Part of the stand-in for the app's backend: the HTTPS server on port 443 of the address that
// rental.example resolves to (stubs/hosts: 127.0.0.1), and its router.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's REST backend at https://rental.example/api/v2/ (and stable.rental.example):
 * HTTPS with stubs/server/keystore.p12, state in a {@link Store} seeded from stubs/server/seed.json
 * (paths relative to the working directory, the project root). Resource classes register their
 * routes in the constructor; a route pattern is a path below /api/v2/ where "*" matches one segment.
 * It also serves the images under /img/ and answers the card processor's token requests ({@link CardTokens}).
 */
public final class RentalServer {
    /** System property holding the running server's stop action, shared by every class loader of the JVM. */
    static final String OWNER = "backend.RentalServer.stop";
    static final char[] PASSWORD = "changeit".toCharArray();
    private static RentalServer running;

    /** The server state; lock on it when reading it from another thread. */
    public final Store store;
    /**
     * The answer of the payment providers (PayPal, Stripe), which are billing services that
     * cannot be had here: false (the default, and after {@link #reset}) means every check says
     * unpaid; only a test sets it to true, and then the checks say paid.
     */
    public volatile boolean paymentsConfirmed;
    private final HttpsServer https;
    private final Runnable stopper;
    private final List<Route> routes = new ArrayList<>();

    /** A handler of one route: computes the JSON answer or throws {@link Call.Fail}. */
    interface Action {
        JsonElement run(Call call);
    }

    private static final class Route {
        final String verb;
        final String[] parts;
        final Action action;

        Route(String verb, String pattern, Action action) {
            this.verb = verb;
            this.parts = pattern.split("/");
            this.action = action;
        }
    }

    private RentalServer() throws Exception {
        store = new Store(Paths.get("stubs/server/seed.json"));
        Accounts.routes(this);
        Util.routes(this);
        Listings.routes(this);
        Orders.routes(this);
        Vouchers.routes(this);
        Messages.routes(this);
        ListingRequests.routes(this);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/keystore.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("rental.example"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rental-server");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        HttpServer uploads = Util.uploadServer(this);
        stopper = () -> {
            https.stop(0);
            if (uploads != null) uploads.stop(0);
        };
    }

    /**
     * Starts the server once and returns it; later calls return the same instance. When another
     * class loader of this JVM (a Robolectric sandbox, say) runs its own copy, that copy is
     * stopped and this one takes over the port with fresh state.
     */
    public static synchronized RentalServer start() {
        Object owner = System.getProperties().get(OWNER);
        if (running != null && owner == running.stopper) return running;
        if (owner instanceof Runnable) ((Runnable) owner).run();
        try {
            running = new RentalServer();
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the rental server on rental.example:443", e);
        }
        System.getProperties().put(OWNER, running.stopper);
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("[backend] listening on https://rental.example:443");
    }

    /** The last verification code sent to an e-mail address or to a phone written "+86 13800138000". */
    public String lastCode(String target) {
        synchronized (store) {
            return store.codes.get(target);
        }
    }

    /** The review's yes for a listing request in review (AUDITING): it goes live; returns the listing id. */
    public String approveListingRequest(String requestId) {
        synchronized (store) {
            return ListingRequests.approve(store, requestId);
        }
    }

    /** Drops all changes and sessions: the state is seeded again, and payments go back to unpaid. */
    public RentalServer reset() {
        paymentsConfirmed = false;
        synchronized (store) {
            try {
                store.reload();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this;
    }

    /** Registers a route: a verb and a pattern below /api/v2/, "*" standing for any one segment. */
    void on(String verb, String pattern, Action action) {
        routes.add(new Route(verb, pattern, action));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Call call = null;
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (raw.startsWith("/img/")) {
                // An uploaded file (Util.PHOTO_HOST), else a picture standing in for a seeded photo.
                synchronized (store) {
                    out = store.uploads.get(ex.getRequestURI().getPath().substring(5));
                }
                type = out == null ? "image/png" : "application/octet-stream";
                out = out == null ? Util.png(raw.substring(5)) : out;
            } else if (raw.equals("/v1/tokens") && ex.getRequestMethod().equals("POST")) {
                JsonObject token = CardTokens.create(Call.readAll(ex.getRequestBody()));
                status = CardTokens.status(token);
                out = token.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                call = new Call(ex, store);
                JsonElement answer;
                synchronized (store) {
                    answer = dispatch(call);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Call.Fail f) {
            status = f.status;
            out = f.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JsonParseException | IllegalStateException e) {
            status = 400;
            out = new Call.Fail(400, 40000, "Malformed request: " + e.getMessage()).body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = new Call.Fail(500, 50000, "Server error: " + e).body.toString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        if (call != null && call.issuedToken != null && status < 300) {
            ex.getResponseHeaders().set("Authorization", call.issuedToken);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement dispatch(Call call) {
        List<String> path = call.path;
        if (path.size() < 2 || !path.get(0).equals("api") || !path.get(1).equals("v2")) {
            throw new Call.Fail(404, 40400, "Not found: " + String.join("/", path));
        }
        List<String> rest = path.subList(2, path.size());
        for (Route r : routes) {
            if (!r.verb.equals(call.verb) || r.parts.length != rest.size()) continue;
            call.args.clear();
            boolean match = true;
            for (int i = 0; i < r.parts.length && match; i++) {
                if (r.parts[i].equals("*")) call.args.add(rest.get(i));
                else match = r.parts[i].equals(rest.get(i));
            }
            if (match) return r.action.run(call);
        }
        throw new Call.Fail(404, 40400, "No route for " + call.verb + " /" + String.join("/", path));
    }
}
