// Stand-in for the image server at http://images.example, which can't be reached here. It answers
// /new/images2.php from stubs/server/images.tsv and serves the placeholder PNGs in
// stubs/server/files. It listens on this machine, and start() makes it the JVM's HTTP proxy, so
// the fixed URL in the app reaches it unchanged.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ImageServer {
    static final Path DIR = Path.of("stubs", "server");
    private static HttpServer server;
    /** While set, answers to /new/images2.php wait until it is counted down. */
    public static volatile CountDownLatch hold;

    /** Starts the server once per JVM and routes plain HTTP through it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/new/images2.php", ImageServer::images);
            server.createContext("/new/files/", ImageServer::file);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    /**
     * The images whose child2 equals the id sent, newest (highest id) first, or most viewed first
     * when sort=views. Each row of the data file: id, views, child1, child2, image file, thumb file.
     */
    static void images(HttpExchange exchange) throws IOException {
        try {
            if (hold != null) hold.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        params.putAll(form(exchange.getRequestURI().getRawQuery()));
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("images.tsv"))) {
            String[] row = line.split("\t");
            if (row[3].equals(params.get("id"))) rows.add(row);
        }
        int key = "views".equals(params.get("sort")) ? 1 : 0;
        rows.sort(Comparator.comparingInt((String[] row) -> Integer.parseInt(row[key])).reversed());
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows) {
            if (json.length() > 1) json.append(',');
            json.append(String.format("{\"id\":\"%s\",\"views\":\"%s\",\"child1\":\"%s\",\"child2\":\"%s\","
                            + "\"image\":\"http://images.example/new/files/%s\",\"thumb\":\"http://images.example/new/files/%s\"}",
                    (Object[]) row));
        }
        send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    static void file(HttpExchange exchange) throws IOException {
        String name = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
        try {
            send(exchange, 200, Files.readAllBytes(DIR.resolve("files").resolve(name)));
        } catch (NoSuchFileException e) {
            send(exchange, 404, new byte[0]);
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
