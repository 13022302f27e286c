/*
 * Keeps all of the stub server's state in plain in-memory maps and lists, seeded by the
 * constructor from a bundled config.json whose mood, wanna, cost and task entries get icon URLs
 * under the cdn prefix. Users, tokens, ideas, comments, relations and events live in these
 * collections. auth checks a token and records the day's visit and task marks. card, detail and
 * idea render JSON views of that state. im, push and event queue outgoing messages into outbox and
 * pushQueues rather than delivering them directly.
 */
package stubserver;

// In-memory state of the backend replacement (stands for the app's server database): users, ideas, relations, dates, notices, media.
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final Gson GSON = new Gson();

    static final class User {
        int id, mood, wanna, electricity, newComments;
        String account, phone = "", nickname, avatar = "", sex = "0", birthday = "", city = "", province = "", address = "";
        String chatCid, pushCid, examId = "";
        double lat = Double.NaN, lng = Double.NaN;
        boolean examined, banned, cancelled;
        long created, firstDay;
        final Set<String> days = new HashSet<>(), tasksReceived = new HashSet<>(), tasksDone = new HashSet<>();
    }
    static final class Idea {
        int id, author, mediasType, mood, wanna, shares;
        String content;
        JsonArray medias;
        JsonObject location;
        long time;
        boolean deleted;
        final LinkedHashSet<Integer> likes = new LinkedHashSet<>();
    }
    static final class Comment {
        int id, ideaId, userId, root, repliedId, repliedUser;
        String content;
        long time;
        final Set<Integer> praises = new HashSet<>();
    }
    /** A comment, like or share that reaches a user: ideaDiscuss row, notice and push. kind 1 comment, 2 like, 3 share; 0 a plain system notice. */
    static final class Event {
        int id, to, from, ideaId, kind, bizId;
        String content, link = "", image = "";
        long time;
        boolean read;
    }
    static final class Pair { int favor; boolean chatted; final JsonArray items = new JsonArray(); }
    static final class Flash { int a, b; long start, expired; boolean ended; }
    static final class Invite {
        int id, from, to, status; // 0 pending, 1 accepted, 2 rejected
        String todo, time, lat, lng, address, snapshot;
        long day;
        final Set<Integer> checked = new HashSet<>();
    }
    static final class Sms { String phone, type, code; long expires; }
    static final class Token { int user; long expires; }
    static final class Media { byte[] data; String type; }

    final String base, cdn;
    final JsonObject cfg;
    final Random rnd = new SecureRandom();
    ImServer im;
    final Map<String, String> cids = new ConcurrentHashMap<>();
    final List<Runnable> outbox = new ArrayList<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> byPhone = new HashMap<>(), byOpenId = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>(), lastSms = new ConcurrentHashMap<>();
    final Map<Integer, Idea> ideas = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Integer> attracts = new LinkedHashMap<>(), blocks = new LinkedHashMap<>();
    final Set<String> skips = new HashSet<>();
    final Map<String, Pair> pairs = new HashMap<>();
    final Map<String, Flash> flashes = new HashMap<>();
    final Map<Integer, Invite> invites = new LinkedHashMap<>();
    final Map<String, Integer> examOwner = new HashMap<>();
    final Map<String, JsonObject> exams = new HashMap<>();
    final Map<String, List<String>> pushQueues = new ConcurrentHashMap<>();
    final Map<String, Media> media = new ConcurrentHashMap<>();
    final Map<String, String> iconColors = new HashMap<>();
    final List<JsonElement> analytics = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    int seq, nextUser = 10001;

    Store(String base) {
        this.base = base;
        this.cdn = base + "media/";
        cfg = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : cfg.getAsJsonArray("moods")) icon("mood", e.getAsJsonObject());
        for (JsonElement e : cfg.getAsJsonArray("wannas")) icon("wanna", e.getAsJsonObject());
        int i = 0;
        for (JsonElement e : cfg.getAsJsonArray("forceAttractCostList")) { e.getAsJsonObject().addProperty("id", "" + ++i); icon("cost", e.getAsJsonObject()); }
        for (JsonElement e : cfg.getAsJsonArray("tasks")) icon("task", e.getAsJsonObject());
        iconColors.put("icon/system.png", cfg.getAsJsonObject("systemUser").get("color").getAsString());
    }

    private void icon(String kind, JsonObject o) {
        String key = "icon/" + kind + o.get("id").getAsString() + ".png";
        iconColors.put(key, o.get("color").getAsString());
        o.addProperty("icon", cdn + key);
    }

    int cfgInt(String k) { return cfg.get(k).getAsInt(); }
    static long now() { return System.currentTimeMillis() / 1000; }
    static String today() { return LocalDate.now().toString(); }
    static String key(int a, int b) { return a + ">" + b; }
    static String pairKey(int a, int b) { return Math.min(a, b) + "-" + Math.max(a, b); }
    static String time(long sec) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000)); }
    String hex(int bytes) { StringBuilder b = new StringBuilder(); for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256))); return b.toString(); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }
    static ApiError err(int code, String msg) { return new ApiError(code, msg); }

    // ---- users and tokens
    User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.account = "8" + u.id;
        u.nickname = "用户" + u.account;
        u.chatCid = "cid" + u.id;
        u.electricity = cfgInt("initialElectricity");
        u.mood = cfg.getAsJsonArray("moods").get(0).getAsJsonObject().get("id").getAsInt();
        u.wanna = cfg.getAsJsonArray("wannas").get(0).getAsJsonObject().get("id").getAsInt();
        u.created = now();
        users.put(u.id, u);
        cids.put("" + u.id, u.chatCid);
        return u;
    }

    JsonObject login(User u, boolean fresh) {
        if (u.banned) throw err(1005, "account banned");
        String r = hex(16);
        refresh.put(r, u.id);
        return o("userId", "" + u.id, "token", token(u), "refreshToken", r, "isRegister", fresh ? 0 : 1);
    }

    String token(User u) {
        String t = hex(16);
        Token tk = new Token();
        tk.user = u.id;
        tk.expires = now() + Long.getLong("stub.tokenTtl", 7 * 86400L);
        tokens.put(t, tk);
        return t;
    }

    User auth(String token) {
        Token t = tokens.get(token);
        if (t == null || t.expires < now()) throw err(1001, "token expired");
        User u = users.get(t.user);
        if (u == null || u.cancelled) throw err(1001, "token expired");
        if (u.banned) throw err(1005, "account banned");
        String d = today();
        if (u.days.add(d) && u.firstDay == 0) u.firstDay = LocalDate.now().toEpochDay();
        u.tasksDone.add("1@" + d);
        if (LocalDate.now().toEpochDay() > u.firstDay) u.tasksDone.add("5");
        return u;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null || u.cancelled) throw err(20002, "user not found");
        return u;
    }

    void taskDone(User u, int task) { u.tasksDone.add(task + "@" + today()); }
    boolean visible(User u) { return !u.cancelled && !u.banned; }

    // ---- relations
    int rel(User me, User u) { return (attracts.containsKey(key(me.id, u.id)) ? 1 : 0) + (attracts.containsKey(key(u.id, me.id)) ? 2 : 0); }
    boolean blocked(int a, int b) { return blocks.containsKey(key(a, b)) || blocks.containsKey(key(b, a)); }
    void checkBlock(User me, User u) {
        if (blocks.containsKey(key(me.id, u.id))) throw err(30010, "user in blacklist");
        if (blocks.containsKey(key(u.id, me.id))) throw err(30012, "you are blocked");
    }
    Pair pair(int a, int b) { return pairs.computeIfAbsent(pairKey(a, b), k -> new Pair()); }
    int favor(User a, User b) { Pair p = pairs.get(pairKey(a.id, b.id)); return p == null ? 0 : p.favor; }

    int countAttract(User u, boolean toMe) {
        int n = 0;
        for (String k : attracts.keySet()) if (toMe ? k.endsWith(">" + u.id) : k.startsWith(u.id + ">")) n++;
        return n;
    }
    int likesOf(User u) { int n = 0; for (Idea i : ideas.values()) if (i.author == u.id && !i.deleted) n += i.likes.size(); return n; }
    int attractiveness(User u) { return 10 * countAttract(u, true) + likesOf(u); }
    int online(User u) { return im != null && im.isOnline(u.chatCid) ? 1 : 0; }
    int ideaCount(User u) { int n = 0; for (Idea i : ideas.values()) if (i.author == u.id && !i.deleted) n++; return n; }

    static int distance(double lat1, double lng1, double lat2, double lng2) {
        if (Double.isNaN(lat1) || Double.isNaN(lng1) || Double.isNaN(lat2) || Double.isNaN(lng2)) return 99999999;
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
    int match(User a, User b) {
        return 40 + (a.wanna == b.wanna ? 30 : 0) + (a.mood == b.mood ? 20 : 0) + (!a.city.isEmpty() && a.city.equals(b.city) ? 10 : 0);
    }
    static int age(String birthday) {
        try {
            String[] p = birthday.split("-");
            LocalDate b = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            return b.isAfter(LocalDate.now()) ? -1 : java.time.Period.between(b, LocalDate.now()).getYears();
        } catch (Exception e) { return -1; }
    }

    // ---- rendering
    String abs(String key) { return key == null || key.isEmpty() || key.startsWith("http") ? (key == null ? "" : key) : cdn + key; }

    JsonObject item(String list, int id) {
        for (JsonElement e : cfg.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }
    JsonObject mw(boolean mood, int id) {
        JsonObject c = item(mood ? "moods" : "wannas", id);
        return c == null ? null : o("id", "" + id, "title", c.get("title"), "ischoose", 0, "color", c.get("color"), "type", mood ? "1" : "2", "icon", c.get("icon"));
    }
    JsonArray mwList(boolean mood, int id) { JsonArray a = new JsonArray(); JsonObject m = mw(mood, id); if (m != null) a.add(m); return a; }

    /** One user as the list beans read it (AttractUserInfoBean, IdeaLikeBean, BlackListInfo, Author ... share these names). */
    JsonObject card(User me, User u) {
        String at = "" + attractiveness(u);
        return o("userId", "" + u.id, "account", u.account, "nickname", u.nickname, "avatar", abs(u.avatar), "sex", u.sex,
                "isOnline", online(u), "relationship", me == null ? 0 : rel(me, u), "attractness", at, "attractive", at,
                "attractiveness", at, "electricity", "" + u.electricity, "chatCid", u.chatCid);
    }

    JsonObject detail(User u) {
        int received = 0;
        for (Comment c : comments.values()) { Idea i = ideas.get(c.ideaId); if (i.author == u.id && !i.deleted && c.userId != u.id) received++; }
        int stars = 0;
        for (Idea i : ideas.values()) if (!i.deleted && i.likes.contains(u.id)) stars++;
        return o("userId", "" + u.id, "account", u.account, "nickname", u.nickname, "avatar", abs(u.avatar), "sex", u.sex,
                "age", "" + Math.max(0, age(u.birthday)), "birthday", u.birthday, "city", u.city, "mood", mwList(true, u.mood), "wanna", mwList(false, u.wanna),
                "electricity", "" + u.electricity, "attractiveness", "" + attractiveness(u), "attractiveCount", "" + countAttract(u, false),
                "attractiveMeCount", "" + countAttract(u, true), "likeCount", "" + likesOf(u), "starCount", "" + stars,
                "ideaCount", "" + ideaCount(u), "commentCount", "" + received, "isExamination", u.examined ? "1" : "0", "chatCid", u.chatCid);
    }

    JsonObject idea(User me, Idea i) {
        User a = users.get(i.author);
        JsonArray medias = new JsonArray();
        for (JsonElement e : i.medias) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("path", abs(m.has("path") ? m.get("path").getAsString() : ""));
            medias.add(m);
        }
        JsonObject loc = o("address", "", "city", "", "lat", "", "lng", "", "province", "");
        if (i.location != null) for (String k : loc.keySet().toArray(new String[0])) if (i.location.has(k)) loc.add(k, i.location.get(k));
        return o("id", i.id, "author", card(me, a), "content", i.content, "commentNum", countComments(i), "likeNum", i.likes.size(),
                "isLike", me != null && i.likes.contains(me.id) ? 1 : 0, "location", loc, "medias", medias, "mediasType", i.mediasType,
                "mood", mw(true, i.mood), "wanna", mw(false, i.wanna), "publishTime", time(i.time), "ischoose", 0);
    }
    int countComments(Idea i) { int n = 0; for (Comment c : comments.values()) if (c.ideaId == i.id) n++; return n; }

    Idea liveIdea(int id) {
        Idea i = ideas.get(id);
        if (i == null || i.deleted || users.get(i.author).cancelled) throw err(30002, "idea gone");
        return i;
    }

    // ---- outgoing: IM interactions, pushes, notices
    /** Queues an IM interaction (messageType 6) from one user (null = system) to another; sent after the request's lock is released. */
    void im(User from, User to, String module, String type, JsonObject data) {
        JsonObject ext = o("module", module, "business", o("type", type, "data", data));
        if (from != null) ext.add("userInfo", o("userId", "" + from.id, "nickname", from.nickname, "avatar", abs(from.avatar)));
        String f = from == null ? "system" : from.chatCid, t = to.chatCid;
        ImServer server = im;
        if (server != null) outbox.add(() -> server.sendInteraction(f, t, ext));
    }

    void push(User to, int type, String title, String content) {
        if (to.pushCid == null) return;
        pushQueues.computeIfAbsent(to.pushCid, k -> Collections.synchronizedList(new ArrayList<>()))
                .add(o("type", type, "title", title, "content", content).toString());
    }

    static final String[] KIND = {"", "评论了你", "赞了你的想法", "转发了你的想法"};
    static final int[] PUSH_TYPE = {0, 5, 6, 8};

    void event(User to, User from, int kind, Idea idea, int bizId, String content) {
        if (to.id == from.id) return;
        Event e = new Event();
        e.id = ++seq;
        e.to = to.id; e.from = from.id; e.kind = kind; e.ideaId = idea.id; e.bizId = bizId;
        e.content = content; e.time = now();
        events.add(e);
        push(to, PUSH_TYPE[kind], from.nickname + KIND[kind], content.isEmpty() ? from.nickname + KIND[kind] : content);
    }
}
