/*
 * Robolectric tests for the ideas feature that drive the real screens and check each result
 * against the server's API. The helpers first create fresh users and release ideas over HTTP to
 * the server named by the temper.baseUrl property. They then launch the home screen for one user,
 * switch bottom tabs, and find a feed's RecyclerView and an idea's row by its id. Each test clicks
 * through the UI, feeds picker and child-screen results back by hand through shadowOf, and
 * compares the visible text and started intents with what the API returns. The only state shared
 * across tests is the ideas.users system property, which gives every user a new phone number.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirotro.temper.Host;
import com.mirotro.temper.Host.Peer;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.FeedBackActivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.IdeaDetailActivity;
import com.mirotro.temper.activity.IdeaReleaseActivity;
import com.mirotro.temper.activity.MatchNotifyActivity;
import com.mirotro.temper.activity.PersonHomePageActivity;
import com.mirotro.temper.activity.QuicklyChatAcivity;
import com.mirotro.temper.activity.SendLocationActivity;
import com.mirotro.temper.activity.ShareLastChatActivity;
import com.mirotro.temper.activity.UpdateMoodAndWantActivity;
import com.mirotro.temper.adapter.IdeaAdapter;
import com.mirotro.temper.databinding.ActivityIdeaDetailBinding;
import com.mirotro.temper.databinding.ActivityIdeaReleaseBinding;
import com.mirotro.temper.databinding.CardIdeaBinding;
import com.mirotro.temper.dialog.ShareIdeaDialog;
import com.mirotro.temper.fragment.idea.IdeaHotFragment;
import com.mirotro.temper.fragment.idea.IdeaMeFragment;
import com.mirotro.temper.fragment.idea.IdeaNewFragment;
import com.mirotro.temper.pop.AttractChatDialog;
import com.mirotro.temper.view.PhotoDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Ideas: the feed tabs, the detail with comments and likes, release with media, share, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IdeasTest {
    /** A new user; the count lives in a system property, which outlasts the sandbox's statics. */
    static Host.User user(String sex) throws Exception {
        // Integer.getInteger yields 0 when the property is unset, so the first user of a run gets
        // suffix 0.
        int n = Integer.getInteger("ideas.users", 0);
        // The property is written back before the user is created, so the next call gets the next
        // suffix even if newUser throws.
        System.setProperty("ideas.users", "" + (n + 1));
        // The phone is "1391200" plus the counter zero-padded to four digits: n = 7 gives "0007"
        // and "13912000007", 11 characters. detailCommentsRepliesLikesAndPhotos relies on that
        // length when it takes substring(7) for the last four digits.
        return Host.newUser("1391200" + String.format("%04d", n), sex, 2, 2);
    }

    /** A POST of JSON (as the app's opinion/release) or, with json null, an OSS PUT of a small picture. */
    static JsonObject send(Host.User u, String path, String json) throws Exception {
        // The path is appended straight after the base URL property, with no separator added, so
        // the property must carry any slash the path needs.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("temper.baseUrl") + path).openConnection();
        // The json argument alone selects the verb and, below, the content type and body: null
        // gives a PUT of fixed bytes, anything else a POST of that JSON.
        c.setRequestMethod(json == null ? "PUT" : "POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", json == null ? "image/png" : "application/json");
        c.setRequestProperty("access-token", u.token);
        // JSON is sent as UTF-8, matching the application/json content type set above.
        c.getOutputStream().write(json == null ? new byte[]{(byte) 0x89, 'P', 'N', 'G'} : json.getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws from getInputStream on an error status, so a failed upload or
        // release fails the test here instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // An empty reply returns null. The uploads in idea ignore the result, but a caller
            // that chains on a release reply would get a NullPointerException.
            return s.isEmpty() ? null : JsonParser.parseString(s).getAsJsonObject();
        }
    }

    /** An idea the other user released (as the app does: photos or a video) ; returns its id. */
    static int idea(Host.User u, String text, String... keys) throws Exception {
        // Collects the comma-separated items of the medias array, one per uploaded key.
        StringBuilder m = new StringBuilder();
        for (String k : keys) {
            // Each key is first PUT under mirotro-static/ so the path named in the release points
            // at stored bytes.
            send(u, "mirotro-static/" + k, null);
            // A comma goes before every item except the first. A key starting with "video" gets
            // mediaType 2 and any other key 1, so "img/p1.png" and "img/p2.png" give two items of
            // type 1.
            m.append(m.length() == 0 ? "" : ",").append("{\"mediaType\":").append(k.startsWith("video") ? 2 : 1)
                    .append(",\"path\":\"").append(k).append("\",\"width\":640,\"height\":360}");
        }
        // At least one key is required, because mediasType is read from keys[0] alone. The text is
        // spliced between quotes as it is, so callers pass plain words without quotes or
        // backslashes. The new idea's id is read from data.id of the reply.
        return send(u, "opinion/release", "{\"moodId\":\"2\",\"wannaId\":\"2\",\"content\":\"" + text + "\",\"mediasType\":\""
                + (keys[0].startsWith("video") ? 2 : 1) + "\",\"medias\":[" + m + "]}").getAsJsonObject("data").get("id").getAsInt();
    }

    static JsonObject detail(Host.User u, int id) throws Exception {
        // Fetches the idea as the given user, so per-user fields such as isLike or the author's
        // relationship reflect that user.
        return Host.api(u.token, "opinion/detail", "id", "" + id).getAsJsonObject("data");
    }

    static <T extends Fragment> T frag(Activity a, Class<T> c) {
        // Only the activity's own fragments and one level of their children are searched. The
        // first instance of the class wins, and null comes back when none matches.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return c.cast(g);
        }
        return null;
    }

    /** The app's start for that user, then the bottom bar's ideas tab. */
    static HomeActivity home(Host.User u, int tab) throws Exception {
        // The launched activity is cast to HomeActivity, so this fails if the start flow for the
        // user ends on another screen.
        HomeActivity home = (HomeActivity) Host.follow(Host.launchAs(u), 6000);
        // The tab is an index into the bottom bar's children. The tests pass 1 to reach the idea
        // feeds and 3 to reach the tab with the release button and the user's own list.
        home.getMBinding().llBottom.getChildAt(tab).performClick();
        Host.settle(1000);
        return home;
    }

    static RecyclerView list(Activity home, Class<? extends Fragment> tab) {
        // Assumes the tab's fragment exists and has a view. Otherwise frag's null or getView's
        // null ends in a NullPointerException.
        return frag(home, tab).getView().findViewById(R.id.rv_attract);
    }

    static int pos(RecyclerView rv, int ideaId) {
        // Searches the adapter's data rather than the on-screen children, so an idea is found even
        // when its row is scrolled away. It returns -1 when the idea is not loaded.
        List<com.mirotro.temper.bean.IdeaListBean> l = ((IdeaAdapter) rv.getAdapter()).getList();
        for (int i = 0; i < l.size(); i++) if (l.get(i).getId() == ideaId) return i;
        return -1;
    }

    static CardIdeaBinding row(RecyclerView rv, int ideaId) {
        int p = pos(rv, ideaId);
        // Scrolling first lets the RecyclerView bind a holder for that position. Without it,
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        rv.scrollToPosition(p);
        Host.settle(200);
        // Rows are recycled, so tests call row again after each click rather than keeping a
        // binding that may now show another idea.
        return CardIdeaBinding.bind(rv.findViewHolderForAdapterPosition(p).itemView);
    }

    static void refresh(View smart) {
        ((SmartRefreshLayout) smart).autoRefresh();
        // Gives the pull-to-refresh time to reload before the caller counts rows.
        Host.settle(2000);
    }

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // The order of clicks and started() calls must therefore match.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Dialog more(RecyclerView rv, int ideaId) {
        // Opens the row's more sheet and returns the dialog that Host.dialog() reports, so the
        // caller can click its entries.
        row(rv, ideaId).includeInfo.ivMore.performClick();
        Host.settle(300);
        return Host.dialog();
    }

    @Test
    public void feedListsLikesPagesAndPlays() throws Exception {
        // b releases a video first and then 21 photo ideas, 22 in all, so the video is the oldest.
        Host.User a = user("1"), b = user("2");
        int video = idea(b, "video of b", "video/v1.mp4");
        int[] ids = new int[21];
        // Newest first, ids[20] heads the first page of 20 and ids[1] ends it at 19, leaving
        // ids[0] and the video for page two.
        for (int i = 0; i < ids.length; i++) ids[i] = idea(b, "idea " + i + " of b", "img/b.png");
        HomeActivity home = home(a, 1);
        RecyclerView nw = list(home, IdeaNewFragment.class);
        assertEquals(20, nw.getAdapter().getItemCount());
        assertEquals(0, pos(nw, ids[20]));
        assertEquals(19, pos(nw, ids[1]));
        assertEquals(20, list(home, IdeaHotFragment.class).getAdapter().getItemCount());

        // Likes the two newest ideas. Each must show "1" on its row and have likeNum 1 on the
        // server.
        for (int id : new int[]{ids[20], ids[19]}) {
            row(nw, id).includeEvent.swLike.performClick();
            Host.settle(800);
            assertEquals("1", row(nw, id).includeEvent.tvLike.getText().toString());
            assertEquals(1, detail(a, id).get("likeNum").getAsInt());
        }
        // A second tap on the same switch takes the like back. The count is then checked through
        // b's token, so the removal is visible to the author too.
        row(nw, ids[20]).includeEvent.swLike.performClick();
        Host.settle(800);
        assertEquals("0", row(nw, ids[20]).includeEvent.tvLike.getText().toString());
        assertEquals(0, detail(b, ids[20]).get("likeNum").getAsInt());

        ((SmartRefreshLayout) frag(home, IdeaNewFragment.class).getView().findViewById(R.id.smrv)).autoLoadMore();
        // After the second page loads, ids[0] sits at 20 and the oldest idea, the video, at 21.
        // The count is allowed to exceed 22 because the feed may hold ideas released in other
        // tests.
        Host.settle(1500);
        assertTrue(nw.getAdapter().getItemCount() >= 22);
        assertEquals(20, pos(nw, ids[0]));
        assertEquals(21, pos(nw, video));

        CardIdeaBinding v = row(nw, video);
        assertEquals(View.VISIBLE, v.video.getRoot().getVisibility());
        v.video.ivPlayer.performClick();
        Host.settle(1500);
        // The test accepts play state 3 or 5 and reports the actual state in the message if
        // neither.
        int state = v.video.videoView.getCurrentPlayState();
        assertTrue("play state " + state, state == 3 || state == 5);

        // The avatar starts PersonHomePageActivity with the author's id under "uid" and type 1.
        row(nw, video).includeInfo.ivAvatar.performClick();
        Intent profile = started();
        assertEquals(PersonHomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.userId, profile.getStringExtra("uid"));
        assertEquals(1, profile.getIntExtra("type", -1));
        // A refresh drops the loaded second page and leaves the first 20 again.
        refresh(frag(home, IdeaNewFragment.class).getView().findViewById(R.id.smrv));
        assertEquals(20, nw.getAdapter().getItemCount());
    }

    @Test
    public void aPlayedRowReusedForAnotherVideoShowsItsCoverAndPlay() throws Exception {
        // Eight videos from b, so ids[7] is the newest and the first row of the new feed.
        Host.User a = user("1"), b = user("2");
        int[] ids = new int[8];
        for (int i = 0; i < ids.length; i++) ids[i] = idea(b, "video " + i + " of b", "video/v" + i + ".mp4");
        RecyclerView nw = list(home(a, 1), IdeaNewFragment.class);
        CardIdeaBinding played = row(nw, ids[7]);
        played.video.ivPlayer.performClick();
        // Waits until the played row hides its cover before scrolling away from it.
        Host.until(() -> played.video.ivPhoto.getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, played.video.ivPhoto.getVisibility());
        // Walks down through the older videos, whose rows may reuse the played row's views. Each
        // one must show its own cover and play button again rather than the played state.
        for (int i = 6; i >= 0; i--) {
            CardIdeaBinding r = row(nw, ids[i]);
            assertEquals("cover of video " + i, View.VISIBLE, r.video.ivPhoto.getVisibility());
            assertEquals("play of video " + i, View.VISIBLE, r.video.ivPlayer.getVisibility());
        }
    }

    @Test
    public void moreSheetFollowsTheRelationship() throws Exception {
        // c attracts a in advance while b does not, so the two authors start in different
        // relationships with a.
        Host.User a = user("1"), b = user("2"), c = user("2");
        Host.api(c.token, "user/attract", "userId", a.userId);
        int ib = idea(b, "idea of b", "img/b.png"), ic = idea(c, "idea of c", "img/c.png");
        HomeActivity home = home(a, 1);
        // The variable is named hot but holds the new feed's list, and every click below goes
        // through it.
        RecyclerView hot = list(home, IdeaNewFragment.class);

        // With no attraction either way, the sheet offers "吸引". Clicking it shows a toast, and the
        // server then reports relationship 1 for b as seen by a.
        Dialog d = more(hot, ib);
        assertEquals("吸引", ((TextView) d.findViewById(R.id.tv_attract)).getText().toString());
        d.findViewById(R.id.tv_attract).performClick();
        Host.settle(800);
        assertEquals("吸引成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, detail(a, ib).getAsJsonObject("author").get("relationship").getAsInt());
        // Once a attracts b, the same entry reads "速聊" and opens an AttractChatDialog, found as
        // the last child of the decor view.
        d = more(hot, ib);
        assertEquals("速聊", ((TextView) d.findViewById(R.id.tv_attract)).getText().toString());
        d.findViewById(R.id.tv_attract).performClick();
        Host.settle(300);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof AttractChatDialog);
        ((AttractChatDialog) decor.getChildAt(decor.getChildCount() - 1)).dismiss();

        // c already attracted a, so a's attract completes the pair and starts MatchNotifyActivity.
        // The entry then reads "相互吸引" and opens ChatAcivity with c's chatCid.
        more(hot, ic).findViewById(R.id.tv_attract).performClick();
        Host.settle(800);
        assertEquals(MatchNotifyActivity.class.getName(), started().getComponent().getClassName());
        d = more(hot, ic);
        assertEquals("相互吸引", ((TextView) d.findViewById(R.id.tv_attract)).getText().toString());
        d.findViewById(R.id.tv_attract).performClick();
        Intent chat = started();
        assertEquals(ChatAcivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(c.chatCid, chat.getStringExtra("chatCid"));

        // the attract tab now holds both; a report from there names the author's account, as everywhere else
        RecyclerView mine = list(home, IdeaMeFragment.class);
        // The list is refreshed first so the attracted authors' ideas are loaded before both ids
        // are looked up.
        refresh(frag(home, IdeaMeFragment.class).getView().findViewById(R.id.smrv));
        assertTrue(pos(mine, ib) >= 0 && pos(mine, ic) >= 0);
        // The report opens FeedBackActivity with type 1, the author's account from the detail
        // under "jubaoid" and b's user id under "jubaouid".
        more(mine, ib).findViewById(R.id.tv_report).performClick();
        Intent report = started();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals(detail(a, ib).getAsJsonObject("author").get("account").getAsString(), report.getStringExtra("jubaoid"));
        assertEquals(b.userId, report.getStringExtra("jubaouid"));

        // Blacklisting b removes b's idea from the feed, keeps c's, and puts b in a's blacklist on
        // the server.
        more(hot, ib).findViewById(R.id.tv_black_list).performClick();
        Host.settle(1500);
        assertEquals(-1, pos(hot, ib));
        assertTrue(pos(hot, ic) >= 0);
        assertTrue(Host.api(a.token, "backList/list", "lastId", "0", "size", "20").toString().contains("\"userId\":\"" + b.userId + "\""));
    }

    @Test
    public void detailCommentsRepliesLikesAndPhotos() throws Exception {
        Host.User a = user("1"), b = user("2"), c = user("2");
        // A two-photo idea. c comments and b replies to that comment, so the detail opens with one
        // root comment.
        int id = idea(b, "photos of b", "img/p1.png", "img/p2.png");
        int cc = Host.api(c.token, "ideacomment/release", "ideaId", "" + id, "content", "comment of c").getAsJsonObject("data").get("commentId").getAsInt();
        Host.api(b.token, "ideacomment/replay", "commentId", "" + cc, "content", "b answers c");
        HomeActivity home = home(a, 1);
        RecyclerView hot = list(home, IdeaNewFragment.class);
        row(hot, id).getRoot().performClick();
        IdeaDetailActivity det = (IdeaDetailActivity) Host.follow(home, 1500);
        ActivityIdeaDetailBinding db = det.getViewBinding();
        RecyclerView rc = db.rvComment;
        assertTrue(Host.texts(db.getRoot()).contains("photos of b"));
        // The detail's comment list counts root comments only, so b's reply does not add a row.
        assertEquals(1, rc.getAdapter().getItemCount());

        db.etContent.setText("a likes it");
        db.tvRelease.performClick();
        Host.settle(1500);
        assertEquals(2, rc.getAdapter().getItemCount());
        // The counter reads 3 after a comments: c's comment, b's reply and a's comment. a's new
        // comment is shown first, at child 0.
        assertEquals("3", db.includeEvent.tvComment.getText().toString());
        assertTrue(Host.texts(rc.getChildAt(0)).contains("a likes it"));

        // c's comment is now child 1. Its reply button puts "回复@u" and the last four digits of c's
        // phone in the input hint.
        rc.getChildAt(1).findViewById(R.id.tv_reply).performClick();
        assertEquals("回复@u" + c.phone.substring(7), db.etContent.getHint().toString());
        db.etContent.setText("a answers c");
        db.tvRelease.performClick();
        Host.settle(2000);
        List<String> thread = Host.texts(rc.getChildAt(1));
        assertTrue(thread.toString(), thread.contains("b answers c") && thread.contains("a answers c"));
        // c's comment now has two replies on the server, b's and a's.
        assertEquals(2, Host.api(a.token, "ideacomment/getReplyList", "commentId", "" + cc, "lastId", "0").getAsJsonObject("data").get("total").getAsInt());

        // Likes both root comments in turn. Each must show "1", and b then reads praiseNumber 1
        // for the first two roots.
        for (int i = 0; i < 2; i++) {
            rc.getChildAt(i).findViewById(R.id.iv_like).performClick();
            Host.settle(800);
            assertEquals("1", ((TextView) rc.getChildAt(i).findViewById(R.id.tv_like_count)).getText().toString());
        }
        JsonArray roots = Host.api(b.token, "ideacomment/getCommentList", "ideaId", "" + id, "lastId", "0").getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < 2; i++) assertEquals(1, roots.get(i).getAsJsonObject().get("praiseNumber").getAsInt());

        // Liking the idea from the detail sets isLike to 1 for a on the server.
        db.includeEvent.swLike.performClick();
        Host.settle(800);
        assertEquals("1", db.includeEvent.tvLike.getText().toString());
        assertEquals(1, detail(a, id).get("isLike").getAsInt());

        // Tapping the second photo opens a PhotoDialog at index 1 over both images.
        db.imageTwo.ivPhoto1.performClick();
        Host.settle(300);
        PhotoDialog photos = (PhotoDialog) det.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, photos.getArguments().getInt("currentPostion"));
        assertEquals(2, photos.getArguments().getStringArrayList("imageData").size());
        assertTrue(photos.getDialog().isShowing());

        // Back in the feed, the row must show the like and the comment count changed in the
        // detail.
        det.onBackPressed();
        Host.settle(300);
        CardIdeaBinding r = row(hot, id);
        assertEquals("1", r.includeEvent.tvLike.getText().toString());
        assertEquals("3", r.includeEvent.tvComment.getText().toString());
    }

    @Test
    public void likeListRowsAttractChatOrFlashChat() throws Exception {
        // a's idea is liked by b, c and d. a attracts c and d, and only d attracts a back, giving
        // three different relationships.
        Host.User a = user("1"), b = user("2"), c = user("2"), d = user("2");
        int id = idea(a, "idea of a", "img/a.png");
        Host.api(a.token, "user/attract", "userId", c.userId);
        Host.api(a.token, "user/attract", "userId", d.userId);
        Host.api(d.token, "user/attract", "userId", a.userId);
        for (Host.User u : new Host.User[]{b, c, d}) Host.api(u.token, "opinion/like", "id", "" + id);
        // A Peer for c is opened before the UI runs, and its IM session is exited in finally so it
        // ends even when an assertion fails.
        Peer pc = new Peer(c);
        try {
            HomeActivity home = home(a, 1);
            // Tapping the like count opens the detail screen listing the users who liked.
            row(list(home, IdeaNewFragment.class), id).includeEvent.tvLike.performClick();
            RecyclerView rows = ((IdeaDetailActivity) Host.follow(home, 1500)).getViewBinding().rvComment;
            // Rows come in reverse like order: d at 0, c at 1 and b at 2.
            assertEquals(3, rows.getChildCount());
            TextView toD = rows.getChildAt(0).findViewById(R.id.tv_event), toC = rows.getChildAt(1).findViewById(R.id.tv_event),
                    toB = rows.getChildAt(2).findViewById(R.id.tv_event);
            // The mutual pair opens a chat with d's chatCid.
            assertEquals("相互吸引", toD.getText().toString());
            toD.performClick();
            assertEquals(d.chatCid, started().getStringExtra("chatCid"));

            // A one-way attraction from a offers a quick chat. The intent carries c's chatCid and
            // an end time later than its start time.
            assertEquals("速聊", toC.getText().toString());
            toC.performClick();
            Host.settle(1000);
            Intent flash = started();
            assertEquals(QuicklyChatAcivity.class.getName(), flash.getComponent().getClassName());
            assertEquals(c.chatCid, flash.getStringExtra("chatCid"));
            assertTrue(flash.getLongExtra("endtime", 0) > flash.getLongExtra("starttime", 0));

            // With no attraction, the row offers "吸引TA" and reads "已吸引" once tapped. The like list
            // then shows b with an account of "8" followed by b's user id.
            assertEquals("吸引TA", toB.getText().toString());
            toB.performClick();
            Host.settle(1000);
            assertEquals("已吸引", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_event)).getText().toString());
            assertTrue(Host.api(a.token, "opinion/likeList", "ideaId", "" + id, "page", "1").toString()
                    .contains("\"userId\":\"" + b.userId + "\",\"account\":\"8" + b.userId + "\""));
        } finally {
            pc.im.exitIm();
        }
    }

    static ArrayList<LocalMedia> picked(String mime, int n) throws Exception {
        ArrayList<LocalMedia> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // nanoTime keeps each file name unique within a run. The extension follows the mime
            // type, so one list can hold only photos or only videos.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + (mime.startsWith("video") ? ".mp4" : ".png"));
            // Each file holds "media i", which the release test later downloads to check that
            // uploads keep the pick order.
            try (FileOutputStream o = new FileOutputStream(f)) { o.write(("media " + i).getBytes(StandardCharsets.UTF_8)); }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The compress path equals the original and compressed is set, so whichever path the
            // app reads names the same file.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            m.setMimeType(mime);
            // Widths 40, 41, … keep the picks distinct; height and the 8000 duration are the same
            // for all.
            m.setWidth(40 + i);
            m.setHeight(30);
            m.setDuration(8000);
            l.add(m);
        }
        return l;
    }

    /** The release screen opened from the Me tab; the picker's answer handed back as PictureSelector returns it. */
    static IdeaReleaseActivity openRelease(HomeActivity home, ArrayList<LocalMedia> media) throws Exception {
        // Uses the add button if it is shown, and otherwise the other send control.
        View add = home.findViewById(R.id.rl_adddt);
        (add.isShown() ? add : home.findViewById(R.id.tx_sendidear)).performClick();
        IdeaReleaseActivity rel = (IdeaReleaseActivity) Host.follow(home, 800);
        rel.getViewBinding().ivPhotoSingle.performClick();
        // The tile starts the picker; its intent is taken from the queue and answered with the
        // media list as PictureSelector packs it.
        shadowOf(rel).receiveResult(shadowOf(rel).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return rel;
    }

    static JsonObject released(Host.User u, HomeActivity home, IdeaReleaseActivity rel) throws Exception {
        // Release must finish the screen with result code 101.
        rel.getViewBinding().tvRelease.performClick();
        Host.settle(2500);
        assertTrue(rel.isFinishing());
        assertEquals(101, shadowOf(rel).getResultCode());
        // The release screen's own intent stands in for the request when the result is handed to
        // home, so home handles it as it would a real result.
        shadowOf(home).receiveResult(rel.getIntent(), 101, null);
        Host.settle(2000);
        // Returns the first entry of the user's own list, the idea just released by a fresh user.
        return Host.api(u.token, "opinion/myList", "lastId", "0", "size", "20").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void releasePhotosWithTagAndPlaceThenAVideo() throws Exception {
        Host.User a = user("1");
        HomeActivity home = home(a, 3);
        IdeaReleaseActivity rel = openRelease(home, picked("image/png", 3));
        ActivityIdeaReleaseBinding rb = rel.getViewBinding();
        // The grid shows one tile more than the picks, the add tile, hence the minus one.
        assertEquals(3, rb.rvPhoto.getAdapter().getItemCount() - 1);

        rb.llTag.performClick();
        Intent tagI = shadowOf(rel).getNextStartedActivity();
        // The tag screen is built from the intent the tag row started, and its result is fed back
        // to the release screen by hand.
        Activity tag = Robolectric.buildActivity(UpdateMoodAndWantActivity.class, tagI).setup().get();
        ((ViewGroup) tag.findViewById(R.id.wlayout)).getChildAt(2).performClick();
        ((ViewGroup) tag.findViewById(R.id.wlayout2)).getChildAt(3).performClick();
        tag.findViewById(R.id.iv_g).performClick();
        // Choosing child 2 of the first group and child 3 of the second gives mood id "3" and
        // wanna id "4" in the released idea.
        shadowOf(rel).receiveResult(tagI, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());

        rb.llAddress.performClick();
        Intent placeI = shadowOf(rel).getNextStartedActivity();
        Activity place = Robolectric.buildActivity(SendLocationActivity.class, placeI).setup().get();
        RecyclerView nearby = place.findViewById(R.id.rcv); // where one is, then the map search's places nearby
        // Waits up to 40 rounds of 200 for at least three nearby rows before picking the third.
        for (int i = 0; i < 40 && nearby.getChildCount() < 3; i++) Host.settle(200);
        nearby.getChildAt(2).findViewById(R.id.rl_c).performClick();
        String near = ((TextView) nearby.getChildAt(2).findViewById(R.id.tx_title)).getText().toString();
        place.findViewById(R.id.ll_more).performClick();
        View map = place.findViewById(R.id.map);
        // Math.max keeps the bitmap at least 1 by 1, since Bitmap.createBitmap rejects a zero
        // width or height when the map view is not yet laid out.
        map.draw(new android.graphics.Canvas(Bitmap.createBitmap(Math.max(map.getWidth(), 1), Math.max(map.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        Host.settle(1500);
        // The place screen must return code 41. Its result intent goes back to the release screen,
        // and its "la" extra must match the released latitude.
        assertEquals(41, shadowOf(place).getResultCode());
        shadowOf(rel).receiveResult(placeI, 41, shadowOf(place).getResultIntent());

        rb.etContent.setText("three photos");
        JsonObject got = released(a, home, rel);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertEquals("three photos", got.get("content").getAsString());
        assertEquals(1, got.get("mediasType").getAsInt());
        assertEquals("3", got.getAsJsonObject("mood").get("id").getAsString());
        assertEquals("4", got.getAsJsonObject("wanna").get("id").getAsString());
        assertEquals(shadowOf(place).getResultIntent().getStringExtra("la"), got.getAsJsonObject("location").get("lat").getAsString());
        assertEquals(near, rb.tvAddress.getText().toString());
        assertTrue(got.getAsJsonObject("location").toString(), got.getAsJsonObject("location").toString().contains(near));
        // Three media items, each stored under /media/img/ and holding "media i" in pick order.
        JsonArray medias = got.getAsJsonArray("medias");
        assertEquals(3, medias.size());
        for (int i = 0; i < 3; i++) {
            String path = medias.get(i).getAsJsonObject().get("path").getAsString();
            assertTrue(path, path.contains("/media/img/"));
            try (InputStream in = new URL(path).openStream()) { assertEquals("media " + i, new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
        }
        int photosId = got.get("id").getAsInt();

        // A single video pick shows the play card and releases with mediasType 2 and a path under
        // /media/video/.
        rel = openRelease(home, picked("video/mp4", 1));
        assertEquals(View.VISIBLE, rel.getViewBinding().cardPlay.getVisibility());
        got = released(a, home, rel);
        assertEquals(2, got.get("mediasType").getAsInt());
        assertTrue(got.getAsJsonArray("medias").get(0).getAsJsonObject().get("path").getAsString().contains("/media/video/"));
        int videoId = got.get("id").getAsInt();

        // the Me tab reloaded on the result; the feeds and the profile show both
        refresh(home.findViewById(R.id.smr));
        RecyclerView me = home.findViewById(R.id.rcv);
        assertEquals(View.VISIBLE, me.getVisibility());
        assertEquals(2, me.getAdapter().getItemCount());
        home.getMBinding().llBottom.getChildAt(1).performClick();
        RecyclerView nw = list(home, IdeaNewFragment.class);
        refresh(frag(home, IdeaNewFragment.class).getView().findViewById(R.id.smrv));
        assertEquals(0, pos(nw, videoId));
        assertEquals(1, pos(nw, photosId));
        row(nw, photosId).includeInfo.ivAvatar.performClick();
        Activity profile = Host.follow(home, 1000);
        assertEquals(PersonHomePageActivity.class, profile.getClass());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }

    @Test
    public void releaseSendsEveryPickButADeletedPhoto() throws Exception {
        Host.User a = user("1");
        HomeActivity home = home(a, 3);
        // Two picks give a grid of three children: the two photos and the add tile at index 2.
        IdeaReleaseActivity rel = openRelease(home, picked("image/png", 2));
        RecyclerView grid = rel.getViewBinding().rvPhoto;
        Host.until(() -> grid.getChildCount() == 3, 5000);
        Intent[] pickI = new Intent[1]; // the add tile; the picker ignores a second open right after the first
        // The add tile is clicked repeatedly until a picker intent appears, and that intent is
        // kept for the result below.
        Host.until(() -> { grid.getChildAt(2).findViewById(R.id.iv_photo).performClick(); return (pickI[0] = shadowOf(rel).getNextStartedActivity()) != null; }, 5000);
        shadowOf(rel).receiveResult(pickI[0], Activity.RESULT_OK, PictureSelector.putIntentResult(picked("image/png", 2)));
        // Two more picks make five children. Deleting the first leaves three of the four photos to
        // release.
        Host.until(() -> grid.getChildCount() == 5, 5000);
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        rel.getViewBinding().etContent.setText("three of four");
        assertEquals(3, released(a, home, rel).getAsJsonArray("medias").size());
    }

    @Test
    public void shareToPlatformsAndInApp() throws Exception {
        Host.User a = user("1"), b = user("2"), c = user("2");
        // a and each of b and c attract one another, so both appear as share targets.
        for (Host.User u : new Host.User[]{b, c}) {
            Host.api(a.token, "user/attract", "userId", u.userId);
            Host.api(u.token, "user/attract", "userId", a.userId);
        }
        int i1 = idea(b, "first of b", "img/b1.png"), i2 = idea(b, "second of b", "img/b2.png");
        Peer pb = new Peer(b), pc = new Peer(c);
        try {
            HomeActivity home = home(a, 1);
            RecyclerView hot = list(home, IdeaNewFragment.class);
            // Each pair holds an idea id and the platform button tapped in the share dialog; i2 is
            // shared twice.
            int[][] shares = {{i1, R.id.iv_wc}, {i2, R.id.iv_wcp}, {i2, R.id.iv_wb}};
            for (int[] s : shares) {
                row(hot, s[0]).includeEvent.ivShare.performClick();
                assertTrue(Host.dialog() instanceof ShareIdeaDialog);
                Host.dialog().findViewById(s[1]).performClick();
                Host.settle(800);
                assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
            }
            // Every platform share adds an entry of bizType 3 to b's list, newest first, so entry
            // k matches shares[2 - k]: i2, i2, then i1.
            JsonArray seen = Host.api(b.token, "user/ideaDiscuss", "lastId", "0").getAsJsonObject("data").getAsJsonArray("list");
            assertEquals(3, seen.size());
            for (int k = 0; k < 3; k++) {
                assertEquals(3, seen.get(k).getAsJsonObject().get("bizType").getAsInt());
                assertEquals(shares[2 - k][0], seen.get(k).getAsJsonObject().get("ideaId").getAsInt());
            }

            row(hot, i1).includeEvent.ivShare.performClick();
            Host.dialog().findViewById(R.id.iv_temper).performClick();
            ShareLastChatActivity pick = (ShareLastChatActivity) Host.follow(home, 1500);
            int shown = 0;
            // Counts the rows in both lists of the share screen, two in all for b and c, and
            // selects every visible row.
            for (int l : new int[]{R.id.rcv, R.id.rcv_haoyou}) {
                RecyclerView rows = pick.findViewById(l);
                shown += rows.getAdapter().getItemCount();
                for (int k = 0; k < rows.getChildCount(); k++) rows.getChildAt(k).findViewById(R.id.rl_c).performClick();
            }
            assertEquals(2, shown);
            pick.findViewById(R.id.ll_more2).performClick();
            // Confirming the send must finish with code 87. Each peer then holds exactly one
            // message of type 3 whose file URL serves a non-empty body.
            Host.dialog().findViewById(R.id.tx_right).performClick();
            Host.settle(2000);
            assertEquals(87, shadowOf(pick).getResultCode());
            for (Peer p : new Peer[]{pb, pc}) {
                assertEquals(1, p.got.size());
                assertEquals(3, p.got.get(0).getMessageType());
                try (InputStream in = new URL(p.got.get(0).getFile_url()).openStream()) { assertTrue(in.readAllBytes().length > 0); }
            }
            // The in-app share adds a fourth entry to b's list.
            assertEquals(4, Host.api(b.token, "user/ideaDiscuss", "lastId", "0").getAsJsonObject("data").getAsJsonArray("list").size());
        } finally {
            pb.im.exitIm();
            pc.im.exitIm();
        }
    }

    @Test
    public void deleteFromMeTabLeavesEveryList() throws Exception {
        Host.User a = user("1"), b = user("2");
        // The two ideas to delete are released after keep, so the Me tab shows gone2, then gone1,
        // then keep.
        int keep = idea(a, "keep this", "img/k.png"), gone1 = idea(a, "delete this", "img/d1.png"), gone2 = idea(a, "delete this", "img/d2.png");
        Host.api(b.token, "opinion/like", "id", "" + gone1);
        HomeActivity home = home(a, 3);
        RecyclerView me = home.findViewById(R.id.rcv);
        assertEquals(3, me.getAdapter().getItemCount());
        // Deletes the top row twice, so the count falls from 3 to 2 and then to 1, each time
        // checking that the row removed is one of "delete this".
        for (int left = 2; left >= 1; left--) {
            assertTrue(Host.texts(me.getChildAt(0)).contains("delete this"));
            me.getChildAt(0).findViewById(R.id.iv_more).performClick();
            Host.settle(300);
            Host.dialog().findViewById(R.id.ll_delete).performClick();
            Host.settle(1000);
            assertEquals(left, me.getAdapter().getItemCount());
        }
        assertTrue(Host.texts(me.getChildAt(0)).contains("keep this"));
        // Both deleted ideas must now answer code 30002 to b's detail request, including gone1,
        // which b had liked.
        for (int gone : new int[]{gone1, gone2}) assertEquals(30002, Host.api(b.token, "opinion/detail", "id", "" + gone).get("code").getAsInt());

        home.getMBinding().llBottom.getChildAt(1).performClick();
        // After refreshing, neither the new nor the hot feed may still hold a deleted idea.
        for (Class<? extends Fragment> tab : new Class[]{IdeaNewFragment.class, IdeaHotFragment.class}) {
            refresh(frag(home, tab).getView().findViewById(R.id.smrv));
            assertEquals(-1, pos(list(home, tab), gone1));
            assertEquals(-1, pos(list(home, tab), gone2));
        }
        // keep must head the new feed. Its author's profile and b's view of a's list then hold
        // only that one idea.
        assertEquals(0, pos(list(home, IdeaNewFragment.class), keep));
        row(list(home, IdeaNewFragment.class), keep).includeInfo.ivAvatar.performClick();
        Activity profile = Host.follow(home, 1000);
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertEquals(1, Host.api(b.token, "opinion/otherList", "userId", a.userId, "lastId", "0").getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
