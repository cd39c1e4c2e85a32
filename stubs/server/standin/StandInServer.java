// Stand-in for the app's server: the REST front /xzt/ics/rest/... on 127.0.0.1, kept in memory, plus a TCP
// port standing for the secure-link gateway and the version check on port 8080. Not the real server: only what the app calls.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 服务端替身：REST 接口在 {@link #HTTP_PORT}，安全连接网关在 {@link #GATEWAY_PORT}，版本检查在
 * {@link #VERSION_PORT}，都在 127.0.0.1。
 * 每个 JVM 只启动一次；各业务区的类（如 {@link UserEndpoints}）把自己的接口登记进来。
 */
public class StandInServer {

    /** 应用配置的服务端口 */
    public static final int HTTP_PORT = 18001;
    /** 安全连接网关端口 */
    public static final int GATEWAY_PORT = 20080;
    /** 版本检查所在的端口（不在 /xzt/ics/rest 下） */
    public static final int VERSION_PORT = 8080;

    static final String HOST = "127.0.0.1";
    private static final String PREFIX = "/xzt/ics/rest/";

    private static StandInServer running;

    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> plainRoutes = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final AtomicInteger gatewayConnections = new AtomicInteger();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-worker");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket gateway;

    private StandInServer() {
    }

    /** 启动（每个 JVM 一次，之后返回正在运行的那个） */
    public static synchronized StandInServer start() {
        if (running == null) {
            StandInServer s = new StandInServer();
            s.registerAll();
            s.open();
            running = s;
        }
        return running;
    }

    /** 正在运行的服务，未启动时为 null */
    public static synchronized StandInServer get() {
        return running;
    }

    /** 重新读入种子数据（会话和验证码一并清空），各接口恢复成自己的处理 */
    public void reset() {
        store.reload();
        failing.clear();
        registerAll();
    }

    /** 让一个接口（path 如 "tuser/login"，或 VERSION_PORT 上的完整路径）答 HTTP 500，直到 recover 或 reset */
    public void fail(String path) {
        failing.add(path);
    }

    /** fail 过的接口重新正常作答 */
    public void recover(String path) {
        failing.remove(path);
    }

    private void registerAll() {
        UserEndpoints.register(this);
        MessageEndpoints.register(this);
        CallEndpoints.register(this);
        PhoneSettingEndpoints.register(this);
        SettingEndpoints.register(this);
        ContactsEndpoints.register(this);
        ScheduleEndpoints.register(this);
        GroupEndpoints.register(this);
        MeetingEndpoints.register(this);
    }

    public Store store() {
        return store;
    }

    /** 网关已接受的连接数 */
    public int gatewayConnections() {
        return gatewayConnections.get();
    }

    /** 登记一个接口，path 如 "tuser/login"；needsSession 为 true 时无有效会话答 403 */
    public void register(String path, boolean needsSession, Endpoint endpoint) {
        routes.put(path, new Route(needsSession, endpoint));
    }

    /** 登记 VERSION_PORT 上的一个接口，path 为完整路径；应答对象原样转成 JSON，不套信封 */
    public void registerPlain(String path, Endpoint endpoint) {
        plainRoutes.put(path, endpoint);
    }

    private void open() {
        try {
            final HttpServer http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
            http.createContext("/", this::serve);
            http.setExecutor(executor);
            final HttpServer plain = HttpServer.create(new InetSocketAddress(HOST, VERSION_PORT), 0);
            plain.createContext("/", this::servePlain);
            plain.setExecutor(executor);
            // HttpServer 的分发线程继承启动线程的 daemon 属性，所以从 daemon 线程里启动
            Thread starter = new Thread(() -> {
                http.start();
                plain.start();
            }, "standin-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();

            gateway = new ServerSocket();
            gateway.bind(new InetSocketAddress(HOST, GATEWAY_PORT));
            Thread accept = new Thread(this::acceptGateway, "standin-gateway");
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private void acceptGateway() {
        while (true) {
            final Socket socket;
            try {
                socket = gateway.accept();
            } catch (IOException e) {
                return;
            }
            gatewayConnections.incrementAndGet();
            executor.execute(() -> hold(socket));
        }
    }

    /** 连接一直保持到对方关闭 */
    private static void hold(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buf = new byte[1024];
            while (in.read(buf) >= 0) {
                // 丢弃收到的数据
            }
        } catch (IOException ignored) {
            // 对方断开
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (route != null && failing.contains(path.substring(PREFIX.length()))) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            if (route == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            String sessionId = sessionCookie(exchange.getRequestHeaders().get("Cookie"));

            String json;
            String newSessionId;
            synchronized (store) {
                String userId = sessionId == null ? null : store.sessionUser(sessionId);
                Map<String, Object> user = userId == null ? null : store.find("users", "USERID", userId);
                Request request = new Request(params, sessionId, user, store);
                Object reply = route.needsSession && user == null ? Reply.expired() : route.endpoint.handle(request);
                json = Reply.json(reply);
                newSessionId = request.newSessionId();
            }

            if (newSessionId != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + newSessionId + "; Path=/");
            }
            writeJson(exchange, json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private void servePlain(HttpExchange exchange) throws IOException {
        try {
            Endpoint endpoint = plainRoutes.get(exchange.getRequestURI().getPath());
            if (endpoint != null && failing.contains(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String json;
            synchronized (store) {
                json = Reply.json(endpoint.handle(new Request(params, null, null, store)));
            }
            writeJson(exchange, json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void writeJson(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Cookie 头里的 JSESSIONID，没有时为 null */
    private static String sessionCookie(List<String> headers) {
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("JSESSIONID=")) {
                    return p.substring("JSESSIONID=".length());
                }
            }
        }
        return null;
    }

    /** 手动运行：启动后一直等待 */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("server stand-in: REST http://" + HOST + ":" + HTTP_PORT + PREFIX
                + " , secure-link gateway " + HOST + ":" + GATEWAY_PORT
                + " , version check http://" + HOST + ":" + VERSION_PORT + "/xzt-android/getVersion");
        Thread.currentThread().join();
    }

    private static class Route {
        final boolean needsSession;
        final Endpoint endpoint;

        Route(boolean needsSession, Endpoint endpoint) {
            this.needsSession = needsSession;
            this.endpoint = endpoint;
        }
    }
}
