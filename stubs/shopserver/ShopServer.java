/*
 * Stand-in for the shop server the app talks to (Common.mUrl / ApiClient.baseUrl, ApiClient.apiUrl
 * for purchasing, ApiClient.legacyApiUrl for delivery), which can't be had. A small HTTP/1.1 server
 * on this machine that keeps shops, goods, orders and the rest in memory and answers the app's
 * calls from what it stores. The three bases are served under /api/, /purchase/ and /delivery/.
 *
 * In a test: ShopServer server = ShopServer.start(0); ... server.stop();
 * As a program: java shopserver.ShopServer [port]   (README: "The shop server's stand-in")
 */
package shopserver;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One endpoint: turns a request into the reply object, written as JSON. */
    public interface Route {
        Object answer(Req req) throws Exception;
    }

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private ShopServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        store.loadSeed();
        Accounts.register(this);
        Misc.register(this);
        Goods.register(this);
        Services.register(this);
        Foods.register(this);
        Orders.register(this);
        Voices.register(this);
        Wallet.register(this);
        Members.register(this);
        Marketing.register(this);
        Purchase.register(this);
        Settings.register(this);
        Push.register(this);
    }

    /** Starts on the given loopback port (0: a free one). */
    public static ShopServer start(int port) throws IOException {
        final ShopServer server = new ShopServer(port);
        Thread acceptor = new Thread(server::acceptLoop, "shop-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = start(port);
        System.out.println("shop server stand-in: " + server.url());
        System.out.println("  Common.mUrl / ApiClient.baseUrl = " + server.apiUrl());
        System.out.println("  ApiClient.apiUrl = " + server.purchaseUrl());
        System.out.println("  ApiClient.legacyApiUrl = " + server.deliveryUrl());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public String apiUrl() {
        return url() + "api/";
    }

    public String purchaseUrl() {
        return url() + "purchase/";
    }

    public String deliveryUrl() {
        return url() + "delivery/";
    }

    public Store store() {
        return store;
    }

    /** What the server logged (verification codes among it), oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[shop-server] " + line);
    }

    /** path is relative to the server root, e.g. "api/food/findCookBook"; "files/" takes all below it. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** The route registered for a path, or null (a later group may wrap an earlier one's). */
    Route route(String path) {
        return routes.get(path);
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One request per connection. The request line is split by hand: Volley sends raw JSON in it. */
    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[0];
            // Only a Content-Length body is read here. A request sent with chunked transfer
            // coding, which HTTP/1.1 servers accept, reaches its route with an empty body.
            String length = headers.get("content-length");
            if (length != null) {
                body = readFully(in, Integer.parseInt(length));
            }
            int first = requestLine.indexOf(' ');
            int last = requestLine.lastIndexOf(" HTTP/");
            String method = requestLine.substring(0, first);
            String target = requestLine.substring(first + 1, last > first ? last : requestLine.length());
            Req req = new Req(method, target, headers.get("content-type"), body);
            byte[] reply;
            int code = 200;
            String type = "application/json;charset=UTF-8";
            Route route = routes.get(req.path());
            if (route == null && req.path().startsWith("files/")) {
                route = routes.get("files/");
            }
            if (route == null) {
                code = 404;
                reply = ("{\"status\":404,\"msg\":\"no such path: " + req.path() + "\"}").getBytes(StandardCharsets.UTF_8);
                log("404 " + method + " " + req.path());
            } else {
                Object answer;
                try {
                    answer = route.answer(req);
                } catch (Exception e) {
                    log("500 " + req.path() + ": " + e);
                    code = 500;
                    answer = Api.reply(500, String.valueOf(e), null);
                }
                if (answer instanceof byte[]) {
                    reply = (byte[]) answer;
                    type = "application/octet-stream";
                } else {
                    String text = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
                    reply = text.getBytes(StandardCharsets.UTF_8);
                }
            }
            OutputStream out = s.getOutputStream();
            String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\n"
                    + "Content-Type: " + type + "\r\n"
                    + "Content-Length: " + reply.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply);
            out.flush();
        } catch (IOException | RuntimeException e) {
            log("connection failed: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return data;
    }
}
