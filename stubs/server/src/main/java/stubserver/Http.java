package stubserver;

// HTTP front of the backend replacement: routing, the {code,msg,data} envelope, form and JSON body parsing.
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http implements HttpHandler {
    interface Api { Object call(Req r) throws Exception; }
    interface Raw { void call(HttpExchange ex, String rest) throws Exception; }

    final Store st;
    final Map<String, Api> routes = new HashMap<>();
    final Map<String, Raw> raw = new HashMap<>(); // "METHOD /prefix/"

    Http(Store st) { this.st = st; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
            String m = ex.getRequestMethod();
            Api api = m.equals("POST") ? routes.get(path) : null;
            if (api != null) { api(ex, path, api); return; }
            for (Map.Entry<String, Raw> e : raw.entrySet()) {
                String[] k = e.getKey().split(" ", 2);
                if (k[0].equals(m) && ("/" + path).startsWith(k[1])) { e.getValue().call(ex, ("/" + path).substring(k[1].length())); return; }
            }
            send(ex, 404, "application/json", Store.o("code", 20001, "msg", "no such endpoint: " + m + " /" + path, "data", null).toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Api api) throws IOException {
        Req r;
        try {
            r = new Req(st, ex);
        } catch (RuntimeException e) {
            send(ex, 200, "application/json", Store.o("code", 20001, "msg", "unreadable body: " + e, "data", null).toString());
            return;
        }
        Object data;
        int code = 0;
        String msg = "success";
        List<Runnable> out;
        synchronized (st) {
            try {
                data = api.call(r);
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
                data = null;
            } catch (Exception e) {
                e.printStackTrace();
                code = 1000;
                msg = "system error: " + e;
                data = null;
            }
            out = code == 0 ? new ArrayList<>(st.outbox) : List.of();
            st.outbox.clear();
        }
        for (Runnable o : out) {
            try { o.run(); } catch (Exception e) { e.printStackTrace(); }
        }
        System.out.println("[api] " + (r.me == null ? "-" : r.me.id) + " " + path + " -> " + code);
        send(ex, 200, "application/json; charset=utf-8", Store.o("code", code, "msg", msg, "data", data).toString());
    }

    static byte[] body(HttpExchange ex) throws IOException { return ex.getRequestBody().readAllBytes(); }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }
    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String s = ex.getRequestURI().getRawQuery();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return q;
    }
    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}

final class ApiError extends RuntimeException {
    final int code;
    ApiError(int code, String msg) { super(msg); this.code = code; }
}

/** One API request: its fields (form or JSON, all as the app sent them) and the user its access-token names. */
final class Req {
    final Store st;
    final HttpExchange ex;
    final JsonObject p;
    Store.User me;

    Req(Store st, HttpExchange ex) throws IOException {
        this.st = st;
        this.ex = ex;
        String text = new String(Http.body(ex), StandardCharsets.UTF_8).trim();
        JsonObject p = new JsonObject();
        if (text.startsWith("{")) p = JsonParser.parseString(text).getAsJsonObject();
        else for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(Http.dec(kv.substring(0, i)), Http.dec(kv.substring(i + 1)));
        }
        for (Map.Entry<String, String> q : Http.query(ex).entrySet()) if (!p.has(q.getKey())) p.addProperty(q.getKey(), q.getValue());
        this.p = p;
    }

    String header(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }

    /** A field as text; absent, JSON null and the app's stringified "null" all read as "". */
    String s(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        String v = e.getAsString().trim();
        return v.equals("null") ? "" : v;
    }
    int i(String k, int def) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return def; } }
    double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return Double.NaN; } }
    List<String> list(String k) {
        List<String> l = new ArrayList<>();
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) l.add(x.getAsString());
        return l;
    }
    int need(String k) { int v = i(k, -1); if (v < 0) throw Store.err(20001, "bad parameter " + k); return v; }

    Store.User me() { if (me == null) me = st.auth(header("access-token")); return me; }
    /** The other user named by a field; never oneself. */
    Store.User other(String k) {
        Store.User u = st.user(need(k));
        if (u.id == me().id) throw Store.err(1012, "cannot be yourself");
        return u;
    }
    /** Remembers the caller's position when the request carries one. */
    void place() {
        double la = d("lat"), ln = d("lng");
        if (!Double.isNaN(la) && !Double.isNaN(ln)) { me().lat = la; me().lng = ln; }
    }
}
