/* Stand-in for the vendor's HTTP API (a server that can't be had here): an HTTP server on 127.0.0.1 that
 * answers what api/RxApiService and tuicore/okgo/OkGoTools call, keeping its state in memory. */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * {@link #start()} starts the server once and sets the system property {@link #PROPERTY} to its base
 * URL, which both MyServer classes then use instead of the vendor's host. API paths sit under
 * {@code /api/app/}; stored files (uploads, firmware, app packages) are served under {@code /files/}.
 * <p>
 * Replies: a success is the bare result as JSON (MyInterceptor wraps it into ApiResp; OkGo callers
 * parse it as is); a failure of an api/ call is HTTP 400 with {code, error, errorCode, message}; the
 * chat kit's tecent/* and bus/* calls answer HTTP 200 with {code, msg, data, total}. A request that
 * carries an unknown or expired ob-token gets HTTP 401 (the app then signs out); one without a token
 * where an account is needed fails with 1002.
 */
public final class VendorApiServer {

    public static final String PROPERTY = "vendor.api";
    static final String PREFIX = "/api/app/";
    static final Gson GSON = new Gson();
    static final Object LOCK = new Object();
    static final Map<String, Object> EMPTY = Collections.emptyMap();

    /** Route flags: the call needs a signed-in account; the call answers in the chat kit's envelope. */
    static final int ACCOUNT = 1, KIT = 2;
    static final int ERR_NOT_SIGNED_IN = 1002;

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, StoredFile> FILES = new HashMap<>();
    private static HttpServer server;
    private static int port;
    private static long nextId = 1000;

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    private static final class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** A failed call: HTTP status, the vendor's error code and a message. */
    static final class ApiError extends Exception {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One uploaded file part. */
    static final class Part {
        final String name, filename, type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A parsed request: its fields (form, multipart text parts or JSON members), files and caller. */
    static final class Req {
        final Map<String, List<String>> fields = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String rawBody = "";
        AccountRoutes.Account account;

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        String get(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        long getLong(String name, long def) {
            try {
                return Long.parseLong(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        AccountRoutes.Account me() {
            return account;
        }
    }

    private VendorApiServer() {
    }

    /** Starts the server if it is not running, sets {@link #PROPERTY} and returns the port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", VendorApiServer::exchange);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "vendor-api");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                port = s.getAddress().getPort();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("vendor API stand-in did not start", e);
            }
            AccountRoutes.register();
            ChatRoutes.register();
            Releases.publishDefaults();
        }
        System.setProperty(PROPERTY, baseUrl());
        return port;
    }

    /** The last code "sent" to this phone number or e-mail address and not yet used, or null. */
    public static String sentCode(String mobileOrEmail) {
        synchronized (LOCK) {
            return AccountRoutes.sentCode(mobileOrEmail);
        }
    }

    /** Ends every session: later requests with those tokens get 401. */
    public static void expireSessions() {
        synchronized (LOCK) {
            AccountRoutes.expireSessions();
        }
    }

    /** A system notice that tecent/queryNotify lists from now on. */
    public static void notice(String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", title);
        n.put("content", content);
        synchronized (LOCK) {
            ChatRoutes.NOTICES.add(n);
        }
    }

    /** The reports tecent/reportTeam took (desc, groupId, userId, userIdTo, images, createTime), oldest first. */
    public static List<Map<String, Object>> reports() {
        synchronized (LOCK) {
            return new ArrayList<>(ChatRoutes.REPORTS);
        }
    }

    static String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    static void route(String path, int flags, Handler handler) {
        ROUTES.put(path, new Route(flags, handler));
    }

    static synchronized long newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps the bytes and returns the URL they are served at. */
    static String storeFile(String name, String type, byte[] data) {
        synchronized (FILES) {
            FILES.put(name, new StoredFile(type == null ? "application/octet-stream" : type, data));
        }
        return baseUrl() + "/files/" + name;
    }

    static String storeUpload(Part part) {
        String f = part.filename == null ? "" : part.filename;
        int dot = f.lastIndexOf('.');
        return storeFile(newId() + (dot >= 0 ? f.substring(dot).replaceAll("[^.\\w]", "") : ""), part.type, part.data);
    }

    /** Chat-kit envelope of a success. */
    static Map<String, Object> kit(Object data, long total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "success");
        m.put("data", data);
        m.put("total", total);
        return m;
    }

    static Map<String, Object> kit(Object data) {
        return kit(data, 0);
    }

    static ApiError fail(int code, String message) {
        return new ApiError(400, code, message);
    }

    // ---------------------------------------------------------------- HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                StoredFile f;
                synchronized (FILES) {
                    f = FILES.get(path.substring("/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type, f.data);
                }
                return;
            }
            Route route = path.startsWith(PREFIX) ? ROUTES.get(path.substring(PREFIX.length())) : null;
            if (route == null) {
                sendJson(ex, 404, error(404, "no such API: " + path, false));
                return;
            }
            Req r = parse(ex);
            boolean kit = (route.flags & KIT) != 0;
            synchronized (LOCK) {
                String token = r.get("ob-token");
                r.account = token == null ? null : AccountRoutes.session(token);
                if (token != null && r.account == null) {
                    sendJson(ex, 401, error(401, "token invalid or expired", kit));
                    return;
                }
                Object out;
                try {
                    if ((route.flags & ACCOUNT) != 0 && r.account == null) throw fail(ERR_NOT_SIGNED_IN, "sign in first");
                    out = route.handler.handle(r);
                } catch (ApiError e) {
                    sendJson(ex, kit && e.status != 401 ? 200 : e.status, error(e.code, e.getMessage(), kit));
                    return;
                }
                sendJson(ex, 200, out == null ? "" : GSON.toJson(out));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(500, String.valueOf(e), false));
        } finally {
            ex.close();
        }
    }

    private static String error(int code, String message, boolean kit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        if (kit) {
            m.put("msg", message);
        } else {
            m.put("error", message);
            m.put("errorCode", String.valueOf(code));
            m.put("message", message);
        }
        return GSON.toJson(m);
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r);
        }
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else if (type.contains("json")) {
            r.rawBody = new String(body, StandardCharsets.UTF_8);
            JsonElement json = r.rawBody.isEmpty() ? null : JsonParser.parseString(r.rawBody);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        for (JsonElement item : e.getValue().getAsJsonArray()) {
                            r.add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                        }
                    } else if (!e.getValue().isJsonNull()) {
                        r.add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else {
            r.rawBody = new String(body, StandardCharsets.UTF_8);
            parseForm(r.rawBody, r);
        }
        return r;
    }

    private static void parseForm(String form, Req r) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= b.length && b[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headersEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(b, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headersEnd + 4, next);
            String name = header(headers, "[; ]name=\"([^\"]*)\"");
            String filename = header(headers, "filename=\"([^\"]*)\"");
            if (filename == null) {
                r.add(name, new String(content, StandardCharsets.UTF_8));
            } else {
                r.files.add(new Part(name, filename, header(headers, "(?i)content-type:\\s*([^\\r\\n]+)"), content));
            }
            pos = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
