// Stand-in for the app's backend (https://app.talent.example): a small HTTP server on the JDK's
// com.sun.net.httpserver that answers the API paths the app calls, from records in seed/*.json.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Entry point. start(port) binds 127.0.0.1 only (0 = a free port) and returns the bound port; a
 * second start in the same JVM returns the running port. main runs it alone (port from args[0],
 * default 8089).
 */
public final class Backend {

    static final String COOKIE = "JSESSIONID";
    /** session id -> yh_id */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static Store store;

    private Backend() {
    }

    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            store = Store.load();
            Api.register(store);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, the server's dispatcher thread is a daemon too, so a
            // JVM that started it in-process can end; main keeps its own JVM alive.
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            return s.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend could not start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend: listening on http://127.0.0.1:" + port + " (set -Dtalent.backend=http://127.0.0.1:" + port + ")");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The live records of a collection of the running server (e.g. "bbxx", the version record),
     * for a test to read or change (between requests) what later replies show.
     */
    public static List<JsonObject> records(String collection) {
        return store.live(collection);
    }

    /** Opens a session for the user and returns its id, sent back as a cookie. */
    static String openSession(String yhId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(sid, yhId);
        return sid;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req req = Req.parse(ex);
            byte[] file = req.method.equals("GET") ? Uploads.get(req.path) : null;
            if (file != null) {
                write(ex, 200, "application/octet-stream", file);
                return;
            }
            Api.Route route = Api.ROUTES.get(req.path);
            if (route == null) {
                write(ex, 404, "text/plain;charset=utf-8", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!route.verb.equals(req.method)) {
                write(ex, 405, "text/plain;charset=utf-8", (req.path + " takes " + route.verb).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String yhId = req.session == null ? null : SESSIONS.get(req.session);
            String json;
            synchronized (store) {
                req.user = yhId == null ? null : store.one("users", "yh_id", yhId);
                JsonObject body = route.login && req.user == null ? Api.loginFirst() : route.handler.handle(req);
                json = body.toString();
            }
            if (req.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + req.newSession + "; Path=/; HttpOnly");
            }
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            write(ex, 200, "application/json;charset=utf-8", json.replace("{host}", host).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            write(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
