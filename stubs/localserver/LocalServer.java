// Stands in for the app's backend servers: a local HTTP server on a free loopback port.
package localserver;

import cn.callalin.android.core.api.request.url.UrlBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers every API path some area registered (Endpoints) with the envelope
 * {success, errorCode, message, data}, or a Raw answer as it is; an unknown path gets HTTP 404. start() points every API host
 * at it through the host setting (UrlBuilder.HOST_PROPERTY).
 */
public final class LocalServer {
    private static HttpServer server;
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();

    /**
     * One endpoint: computes the data from the request, or throws Fail.
     */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /**
     * An answer with success=false and the given error code.
     */
    public static final class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * An answer sent as it is, outside the envelope: a web page or a file the app loads.
     */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public static Raw html(String page) {
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The query and form parameters of one call, merged; the raw body for other posts.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) throws Fail {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, "缺少参数 " + name);
            }
            return value;
        }

        public int getInt(String name, int defaultValue) throws Fail {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误 " + name);
            }
        }

        public double getDouble(String name) throws Fail {
            try {
                return Double.parseDouble(require(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误 " + name);
            }
        }
    }

    private LocalServer() {
    }

    /**
     * Starts the server once per process, seeds every area's state afresh from data/ and points
     * every API host here. Returns the server's base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", LocalServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "local-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        ROUTES.clear();
        Endpoints.register();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(UrlBuilder.HOST_PROPERTY, url);
        return url;
    }

    public static void on(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /**
     * A seed file under localserver/data/, read as JSON.
     */
    public static JSONObject seed(String name) {
        try (InputStream in = LocalServer.class.getResourceAsStream("data/" + name)) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = ROUTES.get(path);
        int status = 200;
        Raw raw = null;
        JSONObject envelope = new JSONObject();
        if (handler == null) {
            status = 404;
        } else {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            }
            Request request = new Request(exchange.getRequestMethod(), path, params, body);
            try {
                Object data;
                synchronized (LocalServer.class) {
                    data = handler.handle(request);
                }
                if (data instanceof Raw) {
                    raw = (Raw) data;
                }
                envelope.put("success", true);
                envelope.put("errorCode", 0);
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("success", false);
                envelope.put("errorCode", fail.code);
                envelope.put("message", fail.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
            }
        }
        byte[] bytes = raw != null ? raw.bytes : status == 200 ? JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", raw != null ? raw.type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
