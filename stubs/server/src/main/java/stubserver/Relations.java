package stubserver;

// Backend replacement, relations: matching, attraction, favorability, flash chats, date invitations and check-in, blacklist, IM binding.
import static stubserver.Store.err;
import static stubserver.Store.key;
import static stubserver.Store.now;
import static stubserver.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubserver.Store.Flash;
import stubserver.Store.Idea;
import stubserver.Store.Invite;
import stubserver.Store.Pair;
import stubserver.Store.User;

final class Relations {
    final Store st;

    Relations(Store st, Http h) {
        this.st = st;
        Map<String, Http.Api> on = h.routes;
        on.put("attract/matchList", this::matchList);
        on.put("user/attract", this::attract);
        on.put("user/forceAttract", this::forceAttract);
        on.put("user/deAttract", r -> {
            User me = r.me(), u = r.other("userId");
            if (st.rel(me, u) != 3) throw err(30011, "not attracted to each other");
            st.attracts.remove(key(me.id, u.id));
            st.skips.add(key(me.id, u.id));
            st.im(me, u, "1", "3", o("userId", "" + me.id, "chatCid", me.chatCid));
            return o("result", "1");
        });
        on.put("attract/jumpOver", r -> {
            User u = r.other("userId");
            st.skips.add(key(r.me().id, u.id));
            return o("userId", "" + u.id);
        });
        on.put("user/attractMeList", r -> attractList(r, true));
        on.put("user/myAttractList", r -> attractList(r, false));
        on.put("user/attractEachotherList", this::mutualList);
        on.put("user/markChatStatus", r -> {
            User me = r.me(), u = r.other("userId");
            Pair p = st.pair(me.id, u.id);
            if (!p.chatted) {
                p.chatted = true;
                favor(me, u, st.cfg.getAsJsonObject("favorability").get("chat").getAsInt(), "首次聊天", true);
            }
            return o("chatStatus", 1);
        });
        on.put("user/favorabilityDetail", r -> {
            User me = r.me(), u = r.other("userId");
            Pair p = st.pairs.get(Store.pairKey(me.id, u.id));
            return o("favorability", "" + st.favor(me, u), "items", p == null ? new JsonArray() : p.items);
        });
        on.put("chat/bind", r -> {
            String cid = r.s("cid");
            if (cid.isEmpty()) throw err(20001, "cid missing");
            for (User u : st.users.values()) if (u != r.me() && cid.equals(u.chatCid) && st.visible(u)) throw err(1011, "cid belongs to another user");
            r.me().chatCid = cid;
            st.cids.put("" + r.me().id, cid);
            return o("cid", cid);
        });

        on.put("chat/TriggerFlashChat", this::startFlash);
        on.put("chat/resetFlashChatExpired", r -> {
            User me = r.me(), u = r.other("userId");
            Flash f = st.flashes.get(Store.pairKey(me.id, u.id));
            if (f == null || f.ended) throw err(20001, "no flash chat with this user");
            spend(me, st.cfgInt("resetFlashChatExpiredCost"));
            f.start = now();
            f.expired = f.start + st.cfgInt("flashChatSeconds");
            st.im(me, u, "3", "4", o("userId", "" + me.id, "startTime", f.start, "expiredTime", f.expired));
            return o("result", "1", "startTime", f.start, "expired", f.expired);
        });
        on.put("chat/terminalFlashChat", r -> {
            User me = r.me(), u = r.other("userId");
            Flash f = st.flashes.get(Store.pairKey(me.id, u.id));
            if (f == null || f.ended) return o("result", "0");
            f.ended = true;
            st.im(me, u, "3", "3", o("userId", "" + me.id));
            return o("result", "1");
        });

        on.put("chat/sendInvite", this::sendInvite);
        on.put("chat/acceptInvitation", r -> answer(r, true));
        on.put("chat/rejectInvitation", r -> answer(r, false));
        on.put("chat/currentInvitation", r -> {
            User me = r.me(), u = r.other("userId");
            for (Invite v : st.invites.values())
                if (v.status == 1 && party(v, me, u) && day() <= v.day && !v.checked.contains(me.id))
                    return o("lat", v.lat, "lng", v.lng, "taskId", "" + v.id, "address", v.address, "todo", v.todo);
            throw err(20009, "no invitation");
        });
        on.put("chat/clockIn", this::clockIn);

        on.put("backList/set", r -> {
            User me = r.me(), u = r.other("userId");
            if (!st.blocks.containsKey(key(me.id, u.id))) {
                st.blocks.put(key(me.id, u.id), ++st.seq);
                Flash f = st.flashes.get(Store.pairKey(me.id, u.id));
                if (f != null) f.ended = true;
                st.im(me, u, "1", "4", o("userId", "" + me.id));
            }
            return o("userId", "" + u.id);
        });
        on.put("backList/unset", r -> {
            User u = st.user(r.need("userId"));
            st.blocks.remove(key(r.me().id, u.id));
            return o("userId", "" + u.id);
        });
        on.put("backList/all", r -> {
            JsonArray a = new JsonArray();
            User me = r.me();
            for (String k : st.blocks.keySet()) if (k.startsWith(me.id + ">")) a.add(st.users.get(Integer.parseInt(k.split(">")[1])).chatCid);
            return a;
        });
        on.put("backList/list", r -> {
            int last = r.i("lastId", 0), size = r.i("size", 20), next = 0;
            List<Map.Entry<String, Integer>> all = new ArrayList<>(st.blocks.entrySet());
            JsonArray list = new JsonArray();
            for (int k = all.size() - 1; k >= 0 && list.size() < size; k--) {
                String[] ab = all.get(k).getKey().split(">");
                int seq = all.get(k).getValue();
                if (!ab[0].equals("" + r.me().id) || last > 0 && seq >= last) continue;
                list.add(st.card(r.me(), st.users.get(Integer.parseInt(ab[1]))));
                next = seq;
            }
            return o("lastId", "" + next, "list", list);
        });
    }

    private static long day() { return LocalDate.now().toEpochDay(); }
    private static boolean party(Invite v, User a, User b) { return v.from == a.id && v.to == b.id || v.from == b.id && v.to == a.id; }

    private void spend(User u, int cost) {
        if (u.electricity < cost) throw err(20003, "electricity too low");
        u.electricity -= cost;
    }

    /** Changes the pair's favorability and records why; when notify, tells the other user (module 6: 1 up, 2 down). */
    private void favor(User by, User other, int award, String source, boolean notify) {
        Pair p = st.pair(by.id, other.id);
        p.favor += award;
        p.items.add(o("source", source, "award", "" + award, "desc", Store.time(now())));
        if (notify) st.im(by, other, "6", award >= 0 ? "1" : "2", o("floatValue", "" + Math.abs(award), "userId", "" + by.id));
    }

    private Object matchList(Req r) {
        User me = r.me();
        r.place();
        List<String> sex = r.list("sex"), moods = r.list("moodIds"), wannas = r.list("wannaIds");
        int last = r.i("lastId", 0), size = r.i("size", 20), next = 0;
        List<User> all = new ArrayList<>(st.users.values());
        JsonArray list = new JsonArray();
        for (int k = all.size() - 1; k >= 0 && list.size() < size; k--) {
            User u = all.get(k);
            if (u == me || !st.visible(u) || !u.examined || last > 0 && u.id >= last || st.blocked(me.id, u.id)
                    || st.attracts.containsKey(key(me.id, u.id)) || st.skips.contains(key(me.id, u.id))
                    || !sex.isEmpty() && !sex.contains(u.sex) || !moods.isEmpty() && !moods.contains("" + u.mood)
                    || !wannas.isEmpty() && !wannas.contains("" + u.wanna)) continue;
            JsonObject c = st.card(me, u);
            c.addProperty("age", Math.max(0, Store.age(u.birthday)));
            c.addProperty("sex", Integer.parseInt(u.sex));
            c.addProperty("distance", Store.distance(me.lat, me.lng, u.lat, u.lng));
            c.addProperty("likeCount", st.likesOf(u));
            c.addProperty("match", st.match(me, u));
            c.addProperty("city", u.city);
            c.add("mood", st.mw(true, u.mood));
            c.add("wanna", st.mw(false, u.wanna));
            list.add(c);
            next = u.id;
        }
        return o("list", list, "lastId", next);
    }

    private Object attract(Req r) {
        User me = r.me(), u = r.other("userId");
        st.checkBlock(me, u);
        if (!st.attracts.containsKey(key(me.id, u.id))) {
            st.attracts.put(key(me.id, u.id), ++st.seq);
            if (st.rel(me, u) == 3) matched(me, u);
            else st.push(u, 7, "有人被你吸引", me.nickname + "被你吸引了");
        }
        return o("relationship", st.rel(me, u), "favorability", st.favor(me, u));
    }

    private Object forceAttract(Req r) {
        User me = r.me(), u = r.other("userId");
        st.checkBlock(me, u);
        if (st.rel(me, u) != 3) {
            JsonObject tier = null;
            for (JsonElement e : st.cfg.getAsJsonArray("forceAttractCostList"))
                if (e.getAsJsonObject().get("cost").getAsInt() == r.i("electricity", -1)) tier = e.getAsJsonObject();
            if (tier == null) throw err(20004, "bad electricity tier");
            spend(me, tier.get("cost").getAsInt());
            st.attracts.putIfAbsent(key(me.id, u.id), ++st.seq);
            if (st.rnd.nextInt(100) < tier.get("successPoint").getAsInt()) {
                st.attracts.putIfAbsent(key(u.id, me.id), ++st.seq);
                matched(me, u);
                // the forced attraction is u's too, so me hears of the match as u would
                st.im(u, me, "1", "1", o("chatCid", u.chatCid, "userId", "" + u.id));
            }
        }
        return o("relationship", st.rel(me, u), "favorability", "" + st.favor(me, u));
    }

    /** a's attraction made the pair mutual: first favorability, the match message to b, and each one's latest idea as the first card. */
    private void matched(User a, User b) {
        favor(a, b, st.cfg.getAsJsonObject("favorability").get("match").getAsInt(), "相互吸引", false);
        st.im(a, b, "1", "1", o("chatCid", a.chatCid, "userId", "" + a.id));
        for (User[] xy : new User[][]{{a, b}, {b, a}}) {
            Idea latest = null;
            for (Idea i : st.ideas.values()) if (i.author == xy[0].id && !i.deleted) latest = i;
            if (latest == null) continue;
            JsonObject idea = st.idea(xy[1], latest);
            st.im(xy[0], xy[1], "1", "2", o("content", latest.content, "mediasType", "" + latest.mediasType, "medias", idea.get("medias"),
                    "mood", idea.get("mood"), "wanna", idea.get("wanna")));
        }
    }

    /** Users who attracted me (toMe) or whom I attracted, newest first; lastId is the attraction's sequence number. */
    private Object attractList(Req r, boolean toMe) {
        User me = r.me();
        int last = r.i("lastId", 0), size = r.i("size", 20), next = 0;
        List<Map.Entry<String, Integer>> all = new ArrayList<>(st.attracts.entrySet());
        JsonArray list = new JsonArray();
        for (int k = all.size() - 1; k >= 0 && list.size() < size; k--) {
            String[] ab = all.get(k).getKey().split(">");
            int seq = all.get(k).getValue();
            if (!ab[toMe ? 1 : 0].equals("" + me.id) || last > 0 && seq >= last) continue;
            User u = st.users.get(Integer.parseInt(ab[toMe ? 0 : 1]));
            if (!st.visible(u) || st.blocked(me.id, u.id)) continue;
            list.add(st.card(me, u));
            next = seq;
        }
        return o("lastId", next, "list", list);
    }

    private Object mutualList(Req r) {
        User me = r.me();
        int last = r.i("lastId", 0), size = r.i("size", 20), next = 0;
        String status = r.s("chatStatus");
        List<int[]> mutual = new ArrayList<>(); // {since, userId}
        for (Map.Entry<String, Integer> e : st.attracts.entrySet()) {
            String[] ab = e.getKey().split(">");
            Integer back = st.attracts.get(ab[1] + ">" + ab[0]);
            if (ab[0].equals("" + me.id) && back != null) mutual.add(new int[]{Math.max(e.getValue(), back), Integer.parseInt(ab[1])});
        }
        mutual.sort((x, y) -> y[0] - x[0]);
        JsonArray list = new JsonArray();
        for (int[] m : mutual) {
            User u = st.users.get(m[1]);
            Pair p = st.pairs.get(Store.pairKey(me.id, u.id));
            String chatted = p != null && p.chatted ? "1" : "0";
            if (last > 0 && m[0] >= last || !st.visible(u) || st.blocked(me.id, u.id) || status.matches("[01]") && !status.equals(chatted)) continue;
            if (list.size() >= size) break;
            JsonObject c = st.card(me, u);
            c.addProperty("chatStatus", chatted);
            Idea latest = null;
            for (Idea i : st.ideas.values()) if (i.author == u.id && !i.deleted) latest = i;
            if (latest != null) c.add("latestOpinion", st.idea(me, latest));
            list.add(c);
            next = m[0];
        }
        return o("lastId", "" + next, "list", list);
    }

    private Object startFlash(Req r) {
        User me = r.me(), u = r.other("userId");
        st.checkBlock(me, u);
        if (st.rel(me, u) == 3) return o("result", "0", "startTime", 0, "expired", 0);
        String pk = Store.pairKey(me.id, u.id);
        Flash f = st.flashes.get(pk);
        if (f != null && !f.ended && f.expired > now()) return o("result", "1", "startTime", f.start, "expired", f.expired);
        if (st.online(u) == 0) throw err(20005, "user offline");
        spend(me, st.cfgInt("startFlashChatCost"));
        f = new Flash();
        f.a = me.id;
        f.b = u.id;
        f.start = now();
        f.expired = f.start + st.cfgInt("flashChatSeconds");
        st.flashes.put(pk, f);
        st.im(me, u, "3", "1", o("userId", "" + me.id, "nickname", me.nickname, "avatar", st.abs(me.avatar), "sex", me.sex,
                "age", "" + Math.max(0, Store.age(me.birthday)), "distance", "" + Math.min(99999999, Store.distance(me.lat, me.lng, u.lat, u.lng)),
                "match", "" + st.match(me, u), "opinionCount", "" + st.ideaCount(me), "chatCid", me.chatCid, "isOnline", "1",
                "startTime", f.start, "expiredTime", f.expired));
        return o("result", "1", "startTime", f.start, "expired", f.expired);
    }

    private Object sendInvite(Req r) {
        User me = r.me(), u = r.other("receiver");
        st.checkBlock(me, u);
        if (st.rel(me, u) != 3) throw err(30011, "not attracted to each other");
        for (Invite v : st.invites.values()) {
            if (v.status == 0 && v.from == me.id && v.to == u.id && day() <= v.day) throw err(20006, "already invited");
            if (v.status == 1 && party(v, me, u) && day() <= v.day && v.checked.size() < 2) throw err(30009, "unfinished date");
        }
        int t = r.i("time", 0);
        if (t < 1 || t > 3 || Double.isNaN(r.d("lat")) || Double.isNaN(r.d("lng"))) throw err(20001, "bad time or place");
        Invite v = new Invite();
        v.id = ++st.seq;
        v.from = me.id;
        v.to = u.id;
        v.todo = r.s("todo");
        v.time = "" + t;
        v.lat = r.s("lat");
        v.lng = r.s("lng");
        v.address = r.s("address");
        v.snapshot = r.s("mapSnapshot").startsWith(st.cdn) ? r.s("mapSnapshot").substring(st.cdn.length()) : r.s("mapSnapshot");
        v.day = day() + t - 1;
        st.invites.put(v.id, v);
        st.im(me, u, "5", "1", o("invitationId", "" + v.id, "todo", v.todo, "time", v.time, "address", v.address, "lat", v.lat, "lng", v.lng,
                "mapSnapshot", st.abs(v.snapshot), "inviteIschuli", "0", "receiver", "" + u.id));
        return o("result", "" + v.id);
    }

    private Object answer(Req r, boolean accept) {
        User me = r.me();
        Invite v = st.invites.get(r.i("interactionId", -1));
        if (v == null || v.to != me.id || v.from != r.i("invitor", -1)) throw err(20009, "no invitation");
        if (v.status != 0) throw err(30000, "already answered");
        if (day() > v.day) throw err(30008, "date is over");
        User from = st.user(v.from);
        v.status = accept ? 1 : 2;
        st.im(me, from, "5", accept ? "2" : "3", o("invitationId", "" + v.id, "inviteIschuli", accept ? "1" : "2", "userId", "" + me.id));
        int award = accept ? st.cfg.getAsJsonObject("favorability").get("accept").getAsInt() : 0;
        if (accept) favor(me, from, award, "接受约会", true);
        return o("floatFavorability", "" + award, "floatElectricity", "0");
    }

    private Object clockIn(Req r) {
        User me = r.me();
        Invite v = st.invites.get(r.i("taskId", -1));
        if (v == null || v.status != 1 || v.from != me.id && v.to != me.id) throw err(20009, "no such date");
        if (v.checked.contains(me.id)) throw err(30001, "already checked in");
        if (day() > v.day) throw err(30008, "date is over");
        int dist = Store.distance(r.d("lat"), r.d("lng"), Double.parseDouble(v.lat), Double.parseDouble(v.lng));
        if (dist > st.cfgInt("invitationPunchInRange")) throw err(20008, "not at the place yet: " + dist + " m");
        r.place();
        v.checked.add(me.id);
        int elec = st.cfgInt("clockInElectricity"), award = st.cfg.getAsJsonObject("favorability").get("clockIn").getAsInt();
        me.electricity += elec;
        User peer = st.user(v.from == me.id ? v.to : v.from);
        st.im(me, peer, "5", "5", o("invitationId", "" + v.id, "userId", "" + me.id, "nickname", me.nickname));
        favor(me, peer, award, "赴约打卡", true);
        return o("floatFavorability", "" + award, "floatElectricity", "" + elec);
    }
}
