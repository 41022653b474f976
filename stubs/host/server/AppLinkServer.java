// Stands in for the app-link server, which cannot be had: it serves the promoted-app feeds
// (GET /app_link/<feed>/ answers feeds/<feed>.json), the app-list feed (GET /app_list/ answers
// feeds/app_list.json) and records each install request (GET /install/?app=<name>).
// Run: java stubs/host/server/AppLinkServer.java [port] [feeds-dir]   (defaults 8089, stubs/host/server/feeds)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a feeds folder over local HTTP and logs install requests. The constructor binds and
 * starts the server at once, so it answers as soon as it is built. Every request goes to one
 * handler, which routes by path to a feed file, the install log or a 404. The installs list is
 * shared between the server's handler thread and whoever holds this object; being copy-on-write,
 * it can be read while requests add to it.
 */
public class AppLinkServer {
    /**
     * The whole path must match, and the trailing slash is optional: "/app_link/games" answers
     * games.json. Feed names have only word characters, so no dots or slashes.
     */
    private static final Pattern FEED = Pattern.compile("/app_link/(\\w+)/?");

    /** The app names of the install requests received, in order. */
    public final List<String> installs = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Path feeds;

    /** Starts serving on 127.0.0.1; port 0 takes a free one. */
    public AppLinkServer(int port, Path feeds) throws IOException {
        this.feeds = feeds;
        // A backlog of 0 lets the system pick its default queue length.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context at the root takes every path; handle does all the routing.
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher feed = FEED.matcher(path);
        if (feed.matches()) {
            answerFile(exchange, feed.group(1) + ".json");
        } else if (path.equals("/app_list/")) {
            answerFile(exchange, "app_list.json");
        } else if (path.equals("/install/")) {
            String query = exchange.getRequestURI().getRawQuery();
            // Everything after "app=" is decoded as the name: "app=My%20App&x=1" records "My
            // App&x=1". A missing or other query still records an empty name.
            String app = query != null && query.startsWith("app=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
            installs.add(app);
            System.out.println("install request: " + app);
            answer(exchange, 200, "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private void answerFile(HttpExchange exchange, String name) throws IOException {
        Path file = feeds.resolve(name);
        if (Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // A length of -1 tells HttpExchange that no body follows; 0 would mean a chunked body of
        // any length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        // The default folder is relative to the working directory, so run the server from the
        // project root.
        Path feeds = Paths.get(args.length > 1 ? args[1] : "stubs/host/server/feeds");
        AppLinkServer server = new AppLinkServer(port, feeds);
        System.out.println("app-link server on http://127.0.0.1:" + server.port() + "/, feeds from " + feeds);
    }
}
