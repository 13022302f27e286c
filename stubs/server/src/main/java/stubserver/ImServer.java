package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the IM server (loopback TCP), one JSON object per line:
 * client {op:login,appId,userId} -> {op:connected,cid} then queued frames with offline:true;
 * {op:msg,localMsgId,to,type,...} -> sender {op:ack,localMsgId,msgId,time}, receiver {op:msg,msgId,from,time,type,...};
 * {op:cmd,to,act,param} -> receiver {op:cmd,from,act,param}; a second login of a user -> first gets {op:kick,time}.
 * A read receipt (act temperReadAck, param {messageIds}) reaches its receiver with only the ids of messages that
 * the receiver sent, and not at all when none is left (the server's interaction messages have no sender to tell).
 */
public final class ImServer {
    /** userId -> chatCid, null when unknown. */
    public interface Directory { String chatCidOf(String userId); }

    private final int requestedPort;
    private final Directory directory;
    private final Map<String, Session> online = new HashMap<>();
    private final Map<String, List<JsonObject>> offline = new HashMap<>();
    private final Map<String, String> senders = new HashMap<>(); // msgId -> cid of the user who sent it
    private ServerSocket server;

    public ImServer(int port, Directory directory) { this.requestedPort = port; this.directory = directory; }

    public void start() throws IOException {
        server = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    daemon(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public int port() { return server != null ? server.getLocalPort() : requestedPort; }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Session s : online.values()) s.close();
            online.clear();
        }
    }

    /** Delivers a server-made interaction message (messageType 6) from fromCid to toCid; queued while toCid is offline.
     *  ext = {"module": m, "business": {"type": t, "data": {...}}} as in api.md section 5. */
    public void sendInteraction(String fromCid, String toCid, JsonObject ext) {
        JsonObject f = frame("msg");
        f.addProperty("msgId", UUID.randomUUID().toString());
        f.addProperty("from", fromCid);
        f.addProperty("type", 6);
        f.addProperty("ext", ext.toString());
        deliver(toCid, f);
    }

    /** Ends that user's IM session with a kick notice. */
    public synchronized void kick(String toCid) {
        Session s = online.remove(toCid);
        if (s != null) {
            s.send(frame("kick"));
            s.close();
        }
    }

    public synchronized boolean isOnline(String cid) { return online.containsKey(cid); }

    private void serve(Socket socket) {
        Session s = new Session(socket);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject f = JsonParser.parseString(line).getAsJsonObject();
                String op = str(f, "op");
                if ("login".equals(op) && s.cid == null) {
                    if (!login(s, str(f, "userId"))) return;
                } else if ("msg".equals(op) && s.cid != null && str(f, "to") != null) {
                    String to = str(f, "to");
                    JsonObject ack = frame("ack");
                    ack.add("localMsgId", f.remove("localMsgId"));
                    f.remove("to");
                    f.addProperty("msgId", UUID.randomUUID().toString());
                    f.addProperty("from", s.cid);
                    f.addProperty("time", ack.get("time").getAsLong());
                    ack.addProperty("msgId", f.get("msgId").getAsString());
                    synchronized (this) { senders.put(f.get("msgId").getAsString(), s.cid); }
                    s.send(ack);
                    deliver(to, f);
                } else if ("cmd".equals(op) && s.cid != null && str(f, "to") != null) {
                    String to = str(f, "to");
                    f.remove("to");
                    f.addProperty("from", s.cid);
                    if (!"temperReadAck".equals(str(f, "act")) || sentBy(to, f)) deliver(to, f);
                }
            }
        } catch (IOException | RuntimeException e) {
            // connection dropped or bad frame: the session ends
        } finally {
            synchronized (this) {
                if (s.cid != null && online.get(s.cid) == s) online.remove(s.cid);
            }
            s.close();
        }
    }

    private synchronized boolean login(Session s, String userId) {
        String cid = userId == null ? null : directory.chatCidOf(userId);
        if (cid == null) {
            JsonObject err = frame("error");
            err.addProperty("reason", "unknown user");
            s.send(err);
            return false;
        }
        s.cid = cid;
        Session old = online.put(cid, s);
        if (old != null) {
            old.send(frame("kick"));
            old.close();
        }
        JsonObject ok = frame("connected");
        ok.addProperty("cid", cid);
        s.send(ok);
        List<JsonObject> queued = offline.remove(cid);
        if (queued != null) for (JsonObject q : queued) s.send(q);
        return true;
    }

    /** Keeps in the read receipt f only the ids of messages that cid sent; false when none is left. */
    private synchronized boolean sentBy(String cid, JsonObject f) {
        JsonObject param = JsonParser.parseString(str(f, "param")).getAsJsonObject();
        JsonArray ids = new JsonArray();
        for (JsonElement id : param.getAsJsonArray("messageIds")) if (!id.isJsonNull() && cid.equals(senders.get(id.getAsString()))) ids.add(id);
        param.add("messageIds", ids);
        f.addProperty("param", param.toString());
        return ids.size() > 0;
    }

    /** Sends to toCid if connected, else keeps the frame for its next login. */
    private synchronized void deliver(String toCid, JsonObject f) {
        Session t = online.get(toCid);
        if (t != null && t.send(f)) return;
        JsonObject q = f.deepCopy();
        q.addProperty("offline", true);
        offline.computeIfAbsent(toCid, k -> new ArrayList<>()).add(q);
    }

    private static JsonObject frame(String op) {
        JsonObject f = new JsonObject();
        f.addProperty("op", op);
        f.addProperty("time", System.currentTimeMillis());
        return f;
    }

    private static String str(JsonObject f, String key) {
        return f.has(key) && !f.get(key).isJsonNull() ? f.get(key).getAsString() : null;
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "im-server");
        t.setDaemon(true);
        t.start();
    }

    private static final class Session {
        final Socket socket;
        Writer out;
        String cid;

        Session(Socket socket) {
            this.socket = socket;
            try {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                close();
            }
        }

        synchronized boolean send(JsonObject f) {
            try {
                out.write(f + "\n");
                out.flush();
                return true;
            } catch (IOException | RuntimeException e) {
                close();
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
