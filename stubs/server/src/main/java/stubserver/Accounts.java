/*
 * Registers the account handlers in the Http route table; each handler reads request fields
 * through Req and reads or changes the shared Store. Phone sign-in runs smsCode, then code, then
 * loginPhone. code consumes the stored SMS entry for the phone and type, and loginPhone finds or
 * creates the user by phone and can bind a third-party key to it. Third-party logins look that key
 * up in byOpenId and fail when no phone was bound. Rejections are thrown as Store.err values
 * carrying numeric codes. Test results from exam are kept in exams with their owner in examOwner,
 * so examinationInit returns a result only to the user who produced it.
 */
package stubserver;

// Backend replacement, accounts: SMS sign-in, third-party binding, tokens, config, upgrade, profile, personality test, tasks, notices, push, OSS credentials, feedback.
import static stubserver.Store.err;
import static stubserver.Store.now;
import static stubserver.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import stubserver.Store.Event;
import stubserver.Store.Sms;
import stubserver.Store.User;

final class Accounts {
    /**
     * Channel keys for the download object in the upgrade reply; upgrade puts the same URL under
     * every key.
     */
    static final String[] STORES = {"guanfang", "ucStore", "s360Store", "cpaStore", "oppoStore", "vivoStore", "baiduStore",
            "otherStore", "huaweiStore", "tencentStore", "oceanengineStore"};
    final Store st;

    /**
     * Only registers handlers, which run later when Http matches a route name; the one piece of
     * state they use is st.
     */
    Accounts(Store st, Http h) {
        this.st = st;
        Map<String, Http.Api> on = h.routes;
        on.put("home/smscode", this::smsCode);
        on.put("login/mobile", r -> loginPhone(code(r, "1"), null));
        on.put("login/oneStep", r -> {
            // The token is used as the phone number when it is 5 to 15 digits, otherwise opToken
            // is tried: token "13800000000" logs that number in, while token "abc" with opToken
            // "abc-123" fails with 1004.
            String phone = r.s("token").matches("\\d{5,15}") ? r.s("token") : r.s("opToken");
            if (!phone.matches("\\d{5,15}")) throw err(1004, "login failed");
            return loginPhone(phone, null);
        });
        // The key is the provider prefix plus openId; an empty openId leaves just "qq:", which
        // third rejects.
        on.put("login/qq", r -> third("qq:" + r.s("openId")));
        // unionId takes precedence, and openId is used only when unionId is empty.
        on.put("login/wechat", r -> third("wx:" + (r.s("unionId").isEmpty() ? r.s("openId") : r.s("unionId"))));
        // The binding routes check an SMS code whose type defaults to "2", then attach the
        // third-party key to the phone's account, creating that account if needed; here open
        // rejects an empty openId outright.
        on.put("login/loginBindQQ", r -> loginPhone(code(r, "2"), "qq:" + open(r, "openId")));
        on.put("login/loginBindWechat", r -> loginPhone(code(r, "2"), "wx:" + (r.s("unionId").isEmpty() ? open(r, "openId") : r.s("unionId"))));
        on.put("refresh", r -> {
            // A refresh token maps to a user id and is refused when unknown or when st.visible
            // rejects the user; cancel deletes the user's refresh entries.
            Integer id = st.refresh.get(r.s("refreshToken"));
            if (id == null || !st.visible(st.users.get(id))) throw err(1013, "invalid refresh token");
            return o("token", st.token(st.users.get(id)));
        });
        // Self-cancellation passes tell=false, so no IM notice goes to the user's own session.
        on.put("user/logOutUser", r -> cancel(r.me(), false));
        on.put("_stub/cancel", r -> cancel(st.user(r.need("userId")), true)); // an account cancelled from outside: its session is told
        on.put("home/config", r -> config());
        on.put("home/upgradle", this::upgrade);

        on.put("user/userDetailInfo", r -> st.detail(r.me()));
        on.put("user/otherUserInfo", this::otherInfo);
        on.put("user/userinfo", this::legacyInfo);
        // A field changes only when its value is usable: an empty string keeps the old value, and
        // sex must be 0, 1 or 2.
        on.put("user/setUserinfo", r -> {
            User u = r.me();
            if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
            if (r.s("sex").matches("[012]")) u.sex = r.s("sex");
            if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            if (!r.s("city").isEmpty()) u.city = r.s("city");
            if (!r.s("avatar").isEmpty()) u.avatar = r.s("avatar");
            return st.detail(u);
        });
        on.put("setting/modifyNickname", r -> {
            String n = r.s("nickname");
            // length() counts UTF-16 units, so ten Chinese characters pass, but a character
            // outside the BMP, such as many emoji, counts as two.
            if (n.isEmpty() || n.length() > 10) throw err(20001, "nickname must be 1..10 characters");
            r.me().nickname = n;
            return o("nickname", n);
        });
        on.put("setting/modifBirthday", r -> {
            String b = r.s("birthday");
            // A negative result from Store.age is treated as an invalid birthday.
            if (Store.age(b) < 0) throw err(20001, "bad birthday");
            r.me().birthday = b;
            return o("birthday", b, "age", "" + Store.age(b));
        });
        on.put("setting/modifyCity", r -> {
            if (r.s("city").isEmpty()) throw err(20001, "city missing");
            r.me().city = r.s("city");
            return o("city", r.me().city);
        });
        on.put("setting/modifyAvatar", r -> {
            // Either avatar or url is accepted. A value under the CDN prefix is stored relative,
            // so cdn + "a/b.png" is kept as "a/b.png", and st.abs rebuilds the full address for
            // the reply.
            String a = r.s("avatar").isEmpty() ? r.s("url") : r.s("avatar");
            if (a.isEmpty()) throw err(20001, "avatar missing");
            r.me().avatar = a.startsWith(st.cdn) ? a.substring(st.cdn.length()) : a;
            return o("result", st.abs(r.me().avatar));
        });
        on.put("user/modifyMoods", r -> {
            User u = r.me();
            int m = r.need("moodId"), w = r.need("wannaId");
            // Both ids must resolve through st.mw (moods with true, wannas with false) before
            // either one is written, so a bad pair leaves the user unchanged.
            if (st.mw(true, m) == null || st.mw(false, w) == null) throw err(1017, "bad mood or wanna id");
            u.mood = m;
            u.wanna = w;
            return o("mood", st.mw(true, m), "wanna", st.mw(false, w));
        });
        on.put("login/examination", this::examination);
        // Recomputes the result from the user's current mood and wanna, then records it as the
        // user's result through attach.
        on.put("user/examination", r -> attach(r.me(), exam(r.me())));
        on.put("user/examinationInit", r -> {
            String id = r.s("examinationId");
            Integer owner = st.examOwner.get(id);
            // The null check has to come first, because comparing a null Integer with an int
            // unboxes it and throws.
            if (owner == null || owner != r.me().id) throw err(20001, "unknown examinationId");
            return attach(r.me(), st.exams.get(id));
        });

        on.put("task/electricityTaskList", r -> {
            JsonArray a = new JsonArray();
            // Both flags go through taskKey, so a daily task shows as not completed and not
            // received again on a new day.
            for (JsonElement e : st.cfg.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                int id = t.get("id").getAsInt();
                a.add(o("id", "" + id, "name", t.get("name"), "icon", t.get("icon"), "electricity", t.get("electricity").getAsString(),
                        "completed", r.me().tasksDone.contains(taskKey(id)) ? 1 : 0, "received", r.me().tasksReceived.contains(taskKey(id)) ? 1 : 0));
            }
            return a;
        });
        on.put("task/receive", r -> {
            User u = r.me();
            JsonObject t = st.item("tasks", r.i("taskId", -1));
            if (t == null) throw err(30003, "no such task");
            String k = taskKey(t.get("id").getAsInt());
            // A task must be completed before it can be claimed, and the claim is refused when add
            // reports the key was already there.
            if (!u.tasksDone.contains(k)) throw err(30004, "task not completed");
            if (!u.tasksReceived.add(k)) throw err(30005, "task already received");
            u.electricity += t.get("electricity").getAsInt();
            return o("electricity", "" + u.electricity);
        });

        on.put("notify/unread", r -> {
            int unread = 0, me = r.me().id;
            Event last = null;
            // Counts the caller's unread events; lastNotice is the caller's last event in store
            // order, typed "1" whenever one exists.
            for (Event e : st.events) if (e.to == me) { if (!e.read) unread++; last = e; }
            JsonObject n = last == null ? o("content", "", "title", "", "pushTime", 0, "type", "0")
                    : o("content", last.content, "title", title(last), "pushTime", last.time, "type", "1");
            return o("unread", unread, "lastNotice", n, "sysUser", sysUser());
        });
        on.put("notify/list", r -> {
            List<Event> mine = new ArrayList<>();
            // Inserting at index 0 reverses store order, so the most recently appended event comes
            // first.
            for (Event e : st.events) if (e.to == r.me().id) mine.add(0, e);
            // lastId is a paging cursor. With the caller's events 9, 7 and 3, lastId=9 and size=1
            // skips 9, lists 7, skips 3 because the page is full, and replies with lastId "7".
            int last = r.i("lastId", 0), size = r.i("size", 20);
            JsonArray list = new JsonArray();
            for (Event e : mine) {
                // Skipped events are not marked read; only listed ones are.
                if (last > 0 && e.id >= last || list.size() >= size) continue;
                e.read = true;
                if (e.kind == 0) {
                    JsonArray img = new JsonArray();
                    if (!e.image.isEmpty()) img.add(st.abs(e.image));
                    list.add(o("pushTime", e.time, "type", "0", "title", title(e), "content", e.content, "images", img, "link", e.link));
                    // Storing the negated id records the cursor and also switches off the id
                    // filter for the rest of the loop, since last > 0 no longer holds.
                    last = -e.id;
                    continue;
                }
                User from = st.users.get(e.from);
                Store.Idea idea = st.ideas.get(e.ideaId);
                JsonArray images = new JsonArray();
                // Only an idea with mediasType 1 supplies a thumbnail, taken from its first media
                // path.
                if (idea.mediasType == 1 && idea.medias.size() > 0) images.add(st.abs(idea.medias.get(0).getAsJsonObject().get("path").getAsString()));
                // bizType is "5" for kind 1, "6" for kind 3 and "7" for any other non-zero kind.
                list.add(o("pushTime", e.time, "type", "1", "title", title(e), "content", e.content, "images", images, "link", "",
                        "bizType", e.kind == 1 ? "5" : e.kind == 3 ? "6" : "7",
                        "bizExt", o("ideaId", "" + e.ideaId, "userId", "" + from.id, "nickname", from.nickname)));
                last = -e.id;
            }
            // Negating again gives the id of the oldest event returned, or 0 for an empty page,
            // ready to be sent back for the next page.
            return o("sysUser", sysUser(), "lastId", "" + (list.size() == 0 ? 0 : -last), "list", list);
        });
        on.put("push/bind", r -> {
            if (r.s("cid").isEmpty()) throw err(20001, "cid missing");
            r.me().pushCid = r.s("cid");
            return o("cid", r.me().pushCid);
        });
        on.put("push/cancel", r -> { r.me().pushCid = null; return o("cid", ""); });
        on.put("oss/token", r -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            // now() is in seconds, so the expiry is one hour ahead, converted to milliseconds for
            // Date and printed as UTC. The bucket property and its default are the same ones
            // Files.put strips from upload paths.
            return o("accessKey", "STS." + st.hex(8), "accessSecret", st.hex(16), "token", st.hex(24),
                    "overtime", f.format(new Date((now() + 3600) * 1000)), "bucket", System.getProperty("stub.ossBucket", "mirotro-static"),
                    "domain", st.cdn, "regionId", "local", "type", r.s("type"));
        });
        on.put("setting/feedback", r -> feedback(r, null));
        // A report needs a userId that st.user resolves, and feedback refuses a report against the
        // caller.
        on.put("setting/report", r -> feedback(r, st.user(r.need("userId"))));
    }

    /**
     * Issues a zero-padded six-digit code (42 becomes "000042") that is valid for stub.smsTtl
     * seconds, 300 by default. It is stored under "phone:type" for code to check and as the
     * phone's latest code for the /_stub/sms lookup, and it is printed to stdout in place of being
     * sent.
     */
    private Object smsCode(Req r) {
        // The default type "1" matches the default login/mobile passes to code.
        String phone = r.s("mobile"), type = r.s("type").isEmpty() ? "1" : r.s("type");
        if (!phone.matches("\\d{5,15}")) throw err(1014, "bad mobile number");
        Sms s = new Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format("%06d", st.rnd.nextInt(1_000_000));
        long ttl = Long.getLong("stub.smsTtl", 300);
        s.expires = now() + ttl;
        st.sms.put(phone + ":" + type, s);
        st.lastSms.put(phone, s);
        System.out.println("[sms] +" + (r.s("areaCode").isEmpty() ? "86" : r.s("areaCode")) + " " + phone + " type " + type
                + ": code " + s.code + " (valid " + ttl + " s)");
        return o("mobile", phone, "expires", s.expires);
    }

    /** Checks the SMS code for the request's mobile and uses it up; returns the mobile. */
    private String code(Req r, String type) {
        // A type given in the request overrides the caller's default, so a code issued with type 3
        // works only for a request naming type 3. Expiry is checked only after the code matches,
        // and the entry is removed only on success, so a wrong guess does not use it up; lastSms
        // keeps its copy.
        String phone = r.s("mobile"), k = phone + ":" + (r.s("type").isEmpty() ? type : r.s("type"));
        Sms s = st.sms.get(k);
        if (s == null || !s.code.equals(r.s("smsCode"))) throw err(3022, "wrong code");
        if (s.expires < now()) throw err(3023, "code expired");
        st.sms.remove(k);
        return phone;
    }

    private String open(Req r, String k) {
        if (r.s(k).isEmpty()) throw err(20001, k + " missing");
        return r.s(k);
    }

    /**
     * The first login for a phone creates the user and indexes it in byPhone, and the second
     * argument tells st.login whether the account is new. A non-null openKey replaces any earlier
     * binding of that key.
     */
    private Object loginPhone(String phone, String openKey) {
        Integer id = st.byPhone.get(phone);
        User u = id == null ? st.newUser() : st.users.get(id);
        if (id == null) { u.phone = phone; st.byPhone.put(phone, u.id); }
        if (openKey != null) st.byOpenId.put(openKey, u.id);
        return st.login(u, id == null);
    }

    private Object third(String openKey) {
        Integer id = st.byOpenId.get(openKey);
        // A key ending in ':' means the id part was empty; it is rejected before the lookup result
        // is used.
        if (openKey.endsWith(":")) throw err(20001, "openId missing");
        if (id == null) throw err(1006, "no phone bound");
        return st.login(st.users.get(id), false);
    }

    /**
     * Marks the user cancelled and removes every index that leads to the account (phone,
     * third-party keys, refresh and access tokens), while the User object stays in st.users.
     * Relations where the user is on either side are deleted, and flash chats involving the user
     * are ended.
     */
    private Object cancel(User u, boolean tell) {
        u.cancelled = true;
        st.byPhone.values().removeIf(v -> v == u.id);
        st.byOpenId.values().removeIf(v -> v == u.id);
        st.refresh.values().removeIf(v -> v == u.id);
        st.tokens.values().removeIf(t -> t.user == u.id);
        // Relation keys have the form "from>to": for user 7 the prefix is "7>" and the suffix
        // ">7", which match neither "17>3" nor "3>17".
        String me = u.id + ">", to = ">" + u.id;
        st.attracts.keySet().removeIf(k -> k.startsWith(me) || k.endsWith(to));
        st.blocks.keySet().removeIf(k -> k.startsWith(me) || k.endsWith(to));
        for (Store.Flash f : st.flashes.values()) if (f.a == u.id || f.b == u.id) f.ended = true;
        if (tell) st.im(null, u, "4", "2", o("userId", "" + u.id));
        st.cids.remove("" + u.id);
        return o("userId", "" + u.id);
    }

    /**
     * Moods and wannas pass through st.mw, so they have the same shape that modifyMoods returns.
     * Cost entries are copied field by field, and the page links point at the /page/ handler in
     * Files under st.base.
     */
    private JsonObject config() {
        JsonArray moods = new JsonArray(), wannas = new JsonArray(), costs = new JsonArray();
        for (JsonElement e : st.cfg.getAsJsonArray("moods")) moods.add(st.mw(true, e.getAsJsonObject().get("id").getAsInt()));
        for (JsonElement e : st.cfg.getAsJsonArray("wannas")) wannas.add(st.mw(false, e.getAsJsonObject().get("id").getAsInt()));
        for (JsonElement e : st.cfg.getAsJsonArray("forceAttractCostList")) {
            JsonObject c = e.getAsJsonObject();
            costs.add(o("cost", c.get("cost"), "icon", c.get("icon"), "successPoint", c.get("successPoint")));
        }
        String page = st.base + "page/";
        return o("moodList", moods, "wannaList", wannas, "forceAttractCostList", costs,
                "resetFlashChatExpiredCost", "" + st.cfgInt("resetFlashChatExpiredCost"), "startFlashChatCost", "" + st.cfgInt("startFlashChatCost"),
                "cdnAddress", st.cdn, "sysTime", now(),
                "protocol", o("userAgreement", page + "userAgreement.html", "privacy", page + "privacy.html", "logOut", page + "logOut.html"),
                "chat", o("appId", st.cfg.get("appId")), "officialDownloadPage", o("official", page + "download.html"),
                "invitationPunchInRange", "" + st.cfgInt("invitationPunchInRange"));
    }

    /**
     * An upgrade is offered only when stub.upgradeVersion is set and differs from the
     * client-version header. With 2.0 against 1.9, canUpgrade is "1" and the URL is base +
     * "download/temper-2.0.apk", which Files serves; otherwise canUpgrade is "0" and every URL is
     * empty. A mandatory update also needs stub.upgradeMandatory=true.
     */
    private Object upgrade(Req r) {
        String v = System.getProperty("stub.upgradeVersion", ""), cur = r.header("client-version");
        boolean offer = !v.isEmpty() && !v.equals(cur);
        String url = offer ? st.base + "download/temper-" + v + ".apk" : "";
        JsonObject d = new JsonObject();
        for (String k : STORES) d.addProperty(k, url);
        return o("version", offer ? v : cur, "content", offer ? System.getProperty("stub.upgradeContent", "新版本 " + v) : "",
                "canUpgrade", offer ? "1" : "0", "mandatoryUpdate", offer && Boolean.getBoolean("stub.upgradeMandatory") ? "yes" : "no",
                "downloadUrl", url, "download", d);
    }

    private Object otherInfo(Req r) {
        User me = r.me(), u = st.user(r.need("userId"));
        r.place();
        // The request's coordinates are used when given; when r.d yields NaN, the caller's stored
        // position is used instead.
        double la = Double.isNaN(r.d("lat")) ? me.lat : r.d("lat"), ln = Double.isNaN(r.d("lng")) ? me.lng : r.d("lng");
        // Starts from the other user's detail and adds the fields that depend on the caller:
        // distance, online state, favorability, relationship, chat status and match score.
        JsonObject d = st.detail(u);
        Store.Pair p = st.pairs.get(Store.pairKey(me.id, u.id));
        d.addProperty("distance", Store.distance(la, ln, u.lat, u.lng));
        d.addProperty("isOnline", st.online(u));
        d.addProperty("favorability", st.favor(me, u));
        d.addProperty("relationship", st.rel(me, u));
        d.addProperty("chatStatus", p != null && p.chatted ? 1 : 0);
        d.addProperty("match", "" + st.match(me, u));
        d.addProperty("userType", "0");
        return d;
    }

    private Object legacyInfo(Req r) {
        User u = r.me();
        // Appending "--" guarantees at least three parts: "1995-06-01" gives 1995, 06 and 01
        // (extra empty parts are ignored), and an empty birthday gives three empty strings.
        String[] b = (u.birthday + "--").split("-", -1);
        return o("nickName", u.nickname, "idCode", "", "account", u.account, "token", r.header("access-token"), "sex", u.sex,
                "headimg", st.abs(u.avatar), "birthYear", b[0], "birthMonth", b[1], "birthDay", b[2], "age", "" + Math.max(0, Store.age(u.birthday)),
                "region", u.city, "createTime", u.created, "updateTime", now(), "build", u.phone.isEmpty() ? 0 : 1);
    }

    /**
     * Checks both ids before writing anything, then copies each optional profile field that is
     * non-empty.
     */
    private Object examination(Req r) {
        User u = r.me();
        int m = r.need("moodId"), w = r.need("wannaId");
        if (st.mw(true, m) == null || st.mw(false, w) == null) throw err(1017, "bad mood or wanna id");
        u.mood = m;
        u.wanna = w;
        if (!r.s("nickname").isEmpty()) u.nickname = r.s("nickname");
        if (r.s("sex").matches("[012]")) u.sex = r.s("sex");
        if (!r.s("img").isEmpty()) u.avatar = r.s("img");
        for (String k : new String[]{"city", "province", "address"}) {
            String v = r.s(k);
            if (v.isEmpty()) continue;
            if (k.equals("city")) u.city = v; else if (k.equals("province")) u.province = v; else u.address = v;
        }
        r.place();
        return exam(u);
    }

    /** The test result: the user's wanna and mood, and the share of tested users who are the same or who match. */
    private JsonObject exam(User u) {
        int others = 0, same = 0, matched = 0;
        JsonArray sameList = new JsonArray(), matchList = new JsonArray();
        for (User x : st.users.values()) {
            // Only other users who have taken the test and are visible count towards the
            // percentages.
            if (x == u || !x.examined || !st.visible(x)) continue;
            others++;
            if (x.mood == u.mood && x.wanna == u.wanna) { same++; if (sameList.size() < 5) sameList.add(st.abs(x.avatar)); }
            // A score of 70 or more counts as a match; at most five avatars are collected per
            // list, while the counts keep going.
            if (st.match(u, x) >= 70) { matched++; if (matchList.size() < 5) matchList.add(st.abs(x.avatar)); }
        }
        JsonObject w = st.item("wannas", u.wanna), m = st.item("moods", u.mood);
        // The id comes from st.seq, the same counter that gives notice events their ids.
        String id = "" + ++st.seq;
        JsonObject res = o("id", id, "realWanna", w.get("title"), "appraisal", w.get("appraisal"),
                "appraisalDesc", m.get("desc").getAsString() + w.get("desc").getAsString(),
                "samePoint", "" + (others == 0 ? 0 : Math.round(100.0 * same / others)), "sameList", sameList,
                "matchPoint", "" + (others == 0 ? 0 : Math.round(100.0 * matched / others)), "matchList", matchList);
        st.exams.put(id, res);
        st.examOwner.put(id, u.id);
        return res;
    }

    /**
     * Setting examined makes the user count in other users' exam percentages.
     */
    private JsonObject attach(User u, JsonObject res) {
        u.examId = res.get("id").getAsString();
        u.examined = true;
        return res;
    }

    /**
     * Task 5 is keyed by its id alone, so it can be completed and claimed once ever; every other
     * key includes Store.today(), so those tasks reset daily.
     */
    private String taskKey(int id) { return id == 5 ? "5" : id + "@" + Store.today(); }

    /**
     * Kind 0 is a system notice; any other kind joins the sender's nickname to Store.KIND for that
     * kind.
     */
    private String title(Event e) { return e.kind == 0 ? "系统通知" : st.users.get(e.from).nickname + Store.KIND[e.kind]; }

    private JsonObject sysUser() { return o("avatar", st.cdn + "icon/system.png", "userId", "0", "nickname", "系统通知"); }

    private Object feedback(Req r, User reported) {
        User u = r.me();
        if (r.s("content").isEmpty()) throw err(20001, "content missing");
        if (reported != null && reported.id == u.id) throw err(1012, "cannot report yourself");
        // Ids are the list size plus one, counting up from 1 as entries are appended;
        // /_stub/feedback in Files serves the list.
        JsonObject f = o("id", st.feedback.size() + 1, "userId", "" + u.id, "content", r.s("content"), "images", r.list("images"),
                "reportedUserId", reported == null ? "" : "" + reported.id, "time", Store.time(now()));
        st.feedback.add(f);
        System.out.println("[" + (reported == null ? "feedback" : "report") + "] " + f);
        return f;
    }
}
