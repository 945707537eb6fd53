// Stand-in for the maker's backend (see README): a small HTTP server on 127.0.0.1 that answers the
// app's legacy requests and Retrofit paths from the seed file and what clients write to it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request runs on one of four pool threads: query-string fields and body fields merge into
 * one map, with body fields overwriting query fields of the same name, and Routes turns that map
 * into a reply. The reply goes out as JSON unless it is a Routes.Raw page or image. A handler that
 * throws gives status 500 and a null reply gives 404, both with a result of N. The base URL handed
 * to Routes comes from the Host header, so image URLs point at whichever address the client used.
 */
public final class LocalServer {
    /** The port of the app's base-URL setting (string resource label_value). */
    public static final int DEFAULT_PORT = 18080;
    static final Path SEED = Paths.get("stubs/server/seed.json");

    private final HttpServer http;
    final Store store;
    final Routes routes;

    private LocalServer(int port, Path seed, Path state) throws IOException {
        // Without it each small reply waits out the client's delayed acknowledgement (about 40 ms).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        store = new Store(seed, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        routes = new Routes(store);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts on the port (0 picks a free one) with the seed of stubs/ and the given state file. */
    public static LocalServer start(int port, Path stateFile) throws IOException {
        return new LocalServer(port, SEED, stateFile);
    }

    public static LocalServer start(int port) throws IOException {
        return start(port, Paths.get("target/local-server-state.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Usage: LocalServer [port] [state file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LocalServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Local server on " + server.baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("multipart/form-data")) multipart(body, type, params);
            else form(new String(body, StandardCharsets.UTF_8), params);
            Request request = new Request(path, params, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
            Object reply;
            int status = 200;
            try {
                reply = routes.handle(request);
            } catch (RuntimeException e) {
                status = 500;
                reply = Routes.fail(String.valueOf(e));
            }
            if (reply == null) {
                status = 404;
                reply = Routes.fail("Unknown path: " + path);
            }
            byte[] out;
            String contentType = "application/json; charset=utf-8";
            if (reply instanceof Routes.Raw) {
                out = ((Routes.Raw) reply).bytes;
                contentType = ((Routes.Raw) reply).type;
            } else {
                out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void form(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    /** Text parts become fields; a file part becomes a field holding its file name and size. */
    static void multipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, split));
            if (!m.find()) continue;
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            into.put(m.group(1), m.group(2) != null
                    ? new String(m.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) + " (" + content.length() + " bytes)"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** One request: its path without the leading slash, its fields, and the base URL it reached. */
    static final class Request {
        final String path;
        final Map<String, String> params;
        final String base;

        Request(String path, Map<String, String> params, String base) {
            this.path = path;
            this.params = params;
            this.base = base;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }
}
