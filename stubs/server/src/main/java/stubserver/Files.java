/*
 * Registers raw HTTP handlers keyed by method and path prefix; each handler gets the exchange and
 * the path after the prefix, and writes its own reply through Http.send. Uploads go into st.media,
 * and the /media/ handler serves them back or draws a coloured circle for keys listed in
 * st.iconColors. The _stub endpoints expose and change server state from outside the app: push
 * queues that a client registers and drains, the latest SMS code per phone, the collected
 * analytics and feedback, admin notices and bans. The handlers that touch analytics, feedback,
 * events or bans lock st.
 */
package stubserver;

// Backend replacement, non-API endpoints: OSS-compatible object PUT and media GET, placeholder icons, protocol pages, the update
// package, the Getui stand-in's register/poll, the SMS outbox, the analytics SDK's uploads, the feedback received, an admin notice and ban.
import static stubserver.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Files {
    final Store st;

    Files(Store st, Http h) {
        this.st = st;
        Map<String, Http.Raw> on = h.raw;
        on.put("PUT /", this::put);
        on.put("GET /media/", this::get);
        on.put("GET /page/", (ex, name) -> {
            // "privacy.html" looks up the cfg pages key "privacy"; its array holds the title at
            // index 0 and the body text at index 1.
            JsonArray p = st.cfg.getAsJsonObject("pages").getAsJsonArray(name.replace(".html", ""));
            if (p == null) { Http.send(ex, 404, "text/plain", "no such page"); return; }
            Http.send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get(0).getAsString()
                    + "</title></head><body><h2>" + p.get(0).getAsString() + "</h2><p>" + p.get(1).getAsString() + "</p></body></html>");
        });
        on.put("GET /download/", (ex, file) -> {
            // The zip has to be closed, which the try block does, before toByteArray, or its
            // central directory would be missing. The package contains only a manifest that names
            // the requested file.
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                z.write(("Manifest-Version: 1.0\nCreated-By: stub server\nFile: " + file + "\n").getBytes(StandardCharsets.UTF_8));
            }
            Http.send(ex, 200, "application/vnd.android.package-archive", b.toByteArray());
        });
        on.put("POST /_stub/getui/register", (ex, rest) -> {
            String id = "gt" + st.hex(8);
            // Each registration gets a new random id with its own empty queue, which poll later
            // drains.
            st.pushQueues.put(id, java.util.Collections.synchronizedList(new ArrayList<>()));
            Http.send(ex, 200, "application/json", o("clientId", id).toString());
        });
        on.put("GET /_stub/getui/poll", (ex, rest) -> {
            List<String> q = st.pushQueues.get(Http.query(ex).getOrDefault("clientId", ""));
            JsonArray a = new JsonArray();
            // Copying and clearing inside synchronized(q) makes the drain one step, so a message
            // added concurrently arrives in this poll or the next one. An unknown clientId gets
            // [].
            if (q != null) synchronized (q) { q.forEach(a::add); q.clear(); }
            Http.send(ex, 200, "application/json; charset=utf-8", a.toString());
        });
        on.put("GET /_stub/sms", (ex, rest) -> {
            // Returns the latest code sent to the phone, whatever its type, or 404.
            Store.Sms s = st.lastSms.get(Http.query(ex).getOrDefault("phone", ""));
            if (s == null) Http.send(ex, 404, "application/json", o("error", "no code sent to this phone").toString());
            else Http.send(ex, 200, "application/json", o("phone", s.phone, "type", s.type, "code", s.code, "expires", s.expires).toString());
        });
        on.put("POST /analytics", (ex, rest) -> {
            String text = new String(Http.body(ex), StandardCharsets.UTF_8).trim();
            // An array adds each of its elements. An object adds the elements of its array-valued
            // fields, or adds itself when it has none: {"events":[a,b],"meta":{}} adds 2, and
            // {"x":1} adds 1. An empty body adds nothing.
            JsonElement e = text.isEmpty() ? new JsonArray() : JsonParser.parseString(text);
            int n;
            synchronized (st) {
                int before = st.analytics.size();
                if (e.isJsonArray()) e.getAsJsonArray().forEach(st.analytics::add);
                else {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (f.getValue().isJsonArray()) f.getValue().getAsJsonArray().forEach(st.analytics::add);
                    if (st.analytics.size() == before) st.analytics.add(e);
                }
                n = st.analytics.size() - before;
            }
            Http.send(ex, 200, "application/json", o("code", 0, "msg", "success", "data", o("received", n, "total", st.analytics.size())).toString());
        });
        on.put("GET /_stub/analytics", (ex, rest) -> {
            String a;
            synchronized (st) { a = Store.GSON.toJson(st.analytics); }
            Http.send(ex, 200, "application/json; charset=utf-8", a);
        });
        on.put("GET /_stub/feedback", (ex, rest) -> {
            String a;
            synchronized (st) { a = Store.GSON.toJson(st.feedback); }
            Http.send(ex, 200, "application/json; charset=utf-8", a);
        });
        on.put("POST /_stub/notice", (ex, rest) -> {
            Map<String, String> q = Http.query(ex);
            Store.Event e = new Store.Event();
            synchronized (st) {
                // The id comes from the shared st.seq counter. A push goes out only when userId
                // names a known user, but the event is stored either way.
                e.id = ++st.seq;
                e.to = Integer.parseInt(q.getOrDefault("userId", "0"));
                e.content = q.getOrDefault("content", "");
                e.link = q.getOrDefault("link", "");
                e.image = q.getOrDefault("image", "");
                e.time = Store.now();
                st.events.add(e);
                if (st.users.containsKey(e.to)) st.push(st.users.get(e.to), 9, "系统通知", e.content);
            }
            Http.send(ex, 200, "application/json", o("id", e.id).toString());
        });
        on.put("POST /_stub/ban", (ex, rest) -> {
            List<Runnable> out;
            Store.User u;
            synchronized (st) {
                u = st.users.get(Integer.parseInt(Http.query(ex).getOrDefault("userId", "0")));
                // Banning an already banned user sends no second notice.
                if (u != null && !u.banned) {
                    u.banned = true;
                    st.im(null, u, "4", "1", o("userId", "" + u.id));
                }
                // The queued runnables are taken and cleared while st is locked, then run after
                // the lock is released.
                out = new ArrayList<>(st.outbox);
                st.outbox.clear();
            }
            out.forEach(Runnable::run);
            // Replies 404 when userId names no user; banning the same user again still gets 200.
            Http.send(ex, u == null ? 404 : 200, "application/json", o("userId", u == null ? "" : "" + u.id, "banned", u != null).toString());
        });
    }

    /** OSS PutObject: path-style /<bucket>/<key> or plain /<key>; signatures are not checked. */
    private void put(HttpExchange ex, String path) throws Exception {
        String bucket = System.getProperty("stub.ossBucket", "mirotro-static");
        // With the default bucket, "mirotro-static/a/b.jpg" is stored under "a/b.jpg", the key
        // that GET /media/a/b.jpg reads.
        String key = path.startsWith(bucket + "/") ? path.substring(bucket.length() + 1) : path;
        Store.Media m = new Store.Media();
        m.data = Http.body(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        m.type = type == null ? "application/octet-stream" : type;
        st.media.put(key, m);
        StringBuilder md5 = new StringBuilder();
        // Each digest byte becomes two uppercase hex digits, so the ETag is 32 characters inside
        // quotes.
        for (byte b : MessageDigest.getInstance("MD5").digest(m.data)) md5.append(String.format("%02X", b));
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", st.hex(12));
        System.out.println("[oss] stored " + key + " (" + m.data.length + " bytes)");
        Http.send(ex, 200, null, new byte[0]);
    }

    /**
     * An uploaded object takes precedence over an icon. A key with no object but an entry in
     * st.iconColors gets a 96×96 ARGB PNG with a filled circle, so the corners stay transparent;
     * the colour must be a string that Color.decode accepts, such as #RRGGBB.
     */
    private void get(HttpExchange ex, String key) throws Exception {
        Store.Media m = st.media.get(key);
        if (m != null) { Http.send(ex, 200, m.type, m.data); return; }
        String color = st.iconColors.get(key);
        if (color == null) { Http.send(ex, 404, "text/plain", "no such object: " + key); return; }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        Http.send(ex, 200, "image/png", b.toByteArray());
    }
}
