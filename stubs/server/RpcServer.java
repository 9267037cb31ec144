// Stand-in for the app's backend: config files and push-tag endpoints on loopback (plain JDK).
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcServer {
    private static final List<String> TAG_PATHS =
            Arrays.asList("hw/alert_tag", "hw/import_tag", "oppo/alert_tag", "oppo/import_tag");
    private final HttpServer server;
    private final Path dir;
    private final Map<String, Map<String, Map<String, String>>> store = new ConcurrentHashMap<>();

    public RpcServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        dir = Paths.get(System.getProperty("rpc.dir", "stubs/server"));
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Map<String, Map<String, String>> tags(String device) {
        Map<String, Map<String, String>> t = store.get(device);
        return t == null ? new HashMap<String, Map<String, String>>() : t;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/exact_config/") && path.endsWith(".json")) {
                String name = path.substring("/exact_config/".length());
                Path file = dir.resolve(name);
                if (name.contains("/") || name.contains("\\") || !Files.isRegularFile(file)) {
                    send(ex, 404, "{\"code\":404,\"message\":\"not found\"}");
                } else {
                    send(ex, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/push/") && TAG_PATHS.contains(path.substring(6))) {
                String endpoint = path.substring(6);
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                String device = q.get(endpoint.startsWith("hw/") ? "did" : "registerId");
                if (empty(device) || empty(q.get("cityId"))) {
                    send(ex, 200, "{\"code\":1,\"message\":\"missing device or cityId\"}");
                } else {
                    store.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).put(endpoint, q);
                    send(ex, 200, "{\"code\":0,\"message\":\"tags saved for " + device.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
                }
            } else {
                send(ex, 404, "{\"code\":404,\"message\":\"not found\"}");
            }
        } finally {
            ex.close();
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        RpcServer s = new RpcServer(Integer.parseInt(args[0]));
        s.start();
        System.out.println("RpcServer listening on 127.0.0.1:" + s.getPort());
    }
}
