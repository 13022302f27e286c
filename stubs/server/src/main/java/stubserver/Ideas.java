package stubserver;

// Backend replacement, ideas: release, feeds (attract/new/hot), likes, shares, comments and replies, the interactions on one's ideas.
import static stubserver.Store.err;
import static stubserver.Store.now;
import static stubserver.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubserver.Store.Comment;
import stubserver.Store.Event;
import stubserver.Store.Idea;
import stubserver.Store.User;

final class Ideas {
    final Store st;

    Ideas(Store st, Http h) {
        this.st = st;
        Map<String, Http.Api> on = h.routes;
        on.put("opinion/release", this::release);
        on.put("opinion/list", this::list);
        on.put("opinion/myList", r -> feed(r, r.me().id));
        on.put("opinion/otherList", r -> feed(r, st.user(r.need("userId")).id));
        on.put("opinion/detail", r -> st.idea(r.me(), st.liveIdea(r.need("id"))));
        on.put("opinion/del", r -> {
            Idea i = st.liveIdea(r.need("id"));
            if (i.author != r.me().id) throw err(20001, "not your idea");
            i.deleted = true;
            return o("id", i.id);
        });
        on.put("opinion/like", r -> {
            User me = r.me();
            Idea i = st.liveIdea(r.need("id"));
            if (i.likes.remove(me.id)) {
                st.events.removeIf(e -> e.kind == 2 && e.from == me.id && e.ideaId == i.id);
                return o("isLike", 0, "likeNum", i.likes.size());
            }
            i.likes.add(me.id);
            st.event(st.users.get(i.author), me, 2, i, i.id, "");
            return o("isLike", 1, "likeNum", i.likes.size());
        });
        on.put("opinion/likeList", r -> {
            Idea i = st.liveIdea(r.need("ideaId"));
            List<Integer> likers = new ArrayList<>(i.likes);
            JsonArray a = new JsonArray();
            int from = (Math.max(1, r.i("page", 1)) - 1) * 20;
            for (int k = likers.size() - 1 - from; k >= 0 && a.size() < 20; k--) {
                User u = st.users.get(likers.get(k));
                if (st.visible(u)) a.add(st.card(r.me(), u));
            }
            return a;
        });
        on.put("opinion/share", r -> {
            User me = r.me();
            Idea i = st.liveIdea(r.need("id"));
            i.shares++;
            st.taskDone(me, 3);
            st.event(st.users.get(i.author), me, 3, i, i.id, "");
            return o("result", "1", "shareCount", i.shares, "channel", r.s("channel"));
        });

        on.put("ideacomment/getCommentList", r -> {
            Idea i = st.liveIdea(r.need("ideaId"));
            List<Comment> roots = new ArrayList<>();
            for (Comment c : st.comments.values()) if (c.ideaId == i.id && c.root == 0) roots.add(0, c);
            return comments(r, roots, false, r.i("size", 20));
        });
        on.put("ideacomment/getReplyList", r -> {
            Comment root = comment(r.need("commentId"));
            List<Comment> replies = new ArrayList<>();
            for (Comment c : st.comments.values()) if (c.root == root.id) replies.add(c);
            return comments(r, replies, true, r.i("size", 5));
        });
        on.put("ideacomment/release", r -> {
            Idea i = st.liveIdea(r.need("ideaId"));
            User author = st.users.get(i.author);
            if (author.id != r.me().id) st.checkBlock(r.me(), author);
            return o("commentId", addComment(r, i, null).id);
        });
        on.put("ideacomment/replay", r -> {
            Comment to = comment(r.need("commentId"));
            Idea i = st.liveIdea(to.ideaId);
            if (st.blocked(r.me().id, to.userId)) throw err(30007, "cannot reply to this comment");
            return o("commentId", addComment(r, i, to).id);
        });
        on.put("ideacomment/praise", r -> {
            Comment c = comment(r.need("commentId"));
            boolean liked = !c.praises.remove(r.me().id);
            if (liked) c.praises.add(r.me().id);
            return o("praise", liked ? 1 : 0, "result", c.praises.size());
        });
        on.put("ideacomment/newBeCommentNumber", r -> o("number", "" + r.me().newComments));
        on.put("ideacomment/unsetNewBeCommentNumber", r -> { r.me().newComments = 0; return o("number", "0"); });

        on.put("user/ideaDiscuss", r -> {
            int last = r.i("lastId", 0), next = 0;
            JsonArray list = new JsonArray();
            for (int k = st.events.size() - 1; k >= 0 && list.size() < 20; k--) {
                Event e = st.events.get(k);
                Idea i = st.ideas.get(e.ideaId);
                if (e.to != r.me().id || last > 0 && e.id >= last || i == null || i.deleted) continue;
                User from = st.users.get(e.from);
                list.add(o("id", "" + e.id, "bizId", "" + e.bizId, "bizType", e.kind, "content", e.content, "createTime", Store.time(e.time),
                        "nickname", from.nickname, "userId", "" + from.id, "ideaId", i.id,
                        "ideaInfo", o("ideaId", i.id, "mediasType", i.mediasType, "medias", st.idea(r.me(), i).get("medias"))));
                next = e.id;
            }
            return o("lastId", next, "list", list);
        });
    }

    private Object release(Req r) {
        User me = r.me();
        int mood = r.need("moodId"), wanna = r.need("wannaId");
        if (st.mw(true, mood) == null || st.mw(false, wanna) == null) throw err(1017, "bad mood or wanna id");
        JsonArray medias = new JsonArray();
        JsonElement given = r.p.get("medias");
        if (given != null && given.isJsonArray()) for (JsonElement e : given.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            String path = m.has("path") ? m.get("path").getAsString() : "";
            if (path.startsWith(st.cdn)) path = path.substring(st.cdn.length());
            medias.add(o("mediaType", m.has("mediaType") ? m.get("mediaType").getAsInt() : 1, "path", path,
                    "width", m.has("width") ? m.get("width").getAsInt() : 0, "height", m.has("height") ? m.get("height").getAsInt() : 0));
        }
        if (medias.size() == 0 && r.s("content").isEmpty()) throw err(20001, "empty idea");
        Idea i = new Idea();
        i.id = ++st.seq;
        i.author = me.id;
        i.mood = mood;
        i.wanna = wanna;
        i.content = r.s("content");
        i.mediasType = r.i("mediasType", 1);
        i.medias = medias;
        JsonElement loc = r.p.get("location");
        i.location = loc != null && loc.isJsonObject() ? loc.getAsJsonObject() : null;
        i.time = now();
        st.ideas.put(i.id, i);
        st.taskDone(me, 2);
        return o("id", i.id);
    }

    /** opinion/list: 1 ideas of people I attracted, 2 newest, 3 hottest (likes, comments, shares). */
    private Object list(Req r) {
        User me = r.me();
        int type = r.i("type", 2), last = r.i("lastId", 0);
        List<Idea> all = new ArrayList<>();
        for (Idea i : st.ideas.values()) {
            User a = st.users.get(i.author);
            if (i.deleted || !st.visible(a) || st.blocked(me.id, a.id)) continue;
            if (type == 1 && !st.attracts.containsKey(Store.key(me.id, a.id))) continue;
            all.add(0, i);
        }
        if (type != 3) return page(me, all, last);
        all.sort(Comparator.comparingInt(this::heat).reversed());
        JsonArray list = new JsonArray();
        for (int k = last; k < all.size() && list.size() < 20; k++) list.add(st.idea(me, all.get(k)));
        return o("list", list, "lastId", last + list.size());
    }

    private int heat(Idea i) { return 2 * i.likes.size() + 3 * st.countComments(i) + i.shares; }

    private Object feed(Req r, int author) {
        List<Idea> all = new ArrayList<>();
        for (Idea i : st.ideas.values()) if (i.author == author && !i.deleted) all.add(0, i);
        return page(r.me(), all, r.i("lastId", 0), r.i("size", 20));
    }

    private JsonObject page(User me, List<Idea> newestFirst, int last) { return page(me, newestFirst, last, 20); }

    private JsonObject page(User me, List<Idea> newestFirst, int last, int size) {
        JsonArray list = new JsonArray();
        int next = 0;
        for (Idea i : newestFirst) {
            if (last > 0 && i.id >= last) continue;
            if (list.size() >= size) break;
            list.add(st.idea(me, i));
            next = i.id;
        }
        return o("list", list, "lastId", next);
    }

    private Comment comment(int id) {
        Comment c = st.comments.get(id);
        if (c == null || st.ideas.get(c.ideaId).deleted) throw err(30006, "comment gone");
        return c;
    }

    private Comment addComment(Req r, Idea i, Comment to) {
        User me = r.me();
        if (r.s("content").isEmpty()) throw err(20001, "content missing");
        Comment c = new Comment();
        c.id = ++st.seq;
        c.ideaId = i.id;
        c.userId = me.id;
        c.content = r.s("content");
        c.time = now();
        if (to != null) {
            c.root = to.root == 0 ? to.id : to.root;
            c.repliedId = to.id;
            c.repliedUser = to.userId;
        }
        st.comments.put(c.id, c);
        User author = st.users.get(i.author);
        if (author.id != me.id) author.newComments++;
        st.taskDone(me, 4);
        st.event(to == null ? author : st.users.get(to.userId), me, 1, i, c.id, c.content);
        return c;
    }

    /** A page of comments: roots newest first, replies oldest first; lastId is the last comment id sent. */
    private JsonObject comments(Req r, List<Comment> all, boolean ascending, int size) {
        int last = r.i("lastId", 0), next = 0;
        JsonArray list = new JsonArray();
        for (Comment c : all) {
            if (last > 0 && (ascending ? c.id <= last : c.id >= last)) continue;
            if (list.size() >= size) break;
            User u = st.users.get(c.userId);
            int replies = 0;
            for (Comment x : st.comments.values()) if (x.root == c.id) replies++;
            list.add(o("commentId", c.id, "ideaId", c.ideaId, "content", c.content, "createTime", Store.time(c.time), "userId", "" + u.id,
                    "userInfo", o("userId", "" + u.id, "nickname", u.nickname, "avatar", st.abs(u.avatar)),
                    "isLike", c.praises.contains(r.me().id) ? 1 : 0, "praiseNumber", c.praises.size(), "repliesNumber", replies,
                    "isHaveCommentList", replies > 0 ? 1 : 0, "repliedCommentId", c.repliedId, "repliedUserId", c.repliedUser));
            next = c.id;
        }
        return o("lastId", next, "total", all.size(), "list", list);
    }
}
