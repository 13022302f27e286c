/*
 * Robolectric tests of the Me tab and the screens it opens. They run at a fixed 360x640dp xhdpi
 * size with native graphics, so views can be drawn and their pixels read. Each test creates fresh
 * server users through Host with phone numbers no other test uses. It sets up ideas, attractions,
 * comments and likes through the data and idea helpers, launches the app signed in as user A with
 * home, and opens the tab with meTab. Assertions compare the views with the server's own answers.
 * When another user must be online, the test opens an XinleImUitls session as that user and exits
 * it at the end.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.AttractListActivity;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.IdeaDetailActivity;
import com.mirotro.temper.activity.IdeaReleaseActivity;
import com.mirotro.temper.activity.PersonHomePageActivity;
import com.mirotro.temper.activity.TaskListActivity;
import com.mirotro.temper.activity.UpdateHeadIconActivity;
import com.mirotro.temper.base.BaseFragment;
import com.mirotro.temper.databinding.ActivityPersonhomepageformeBinding;
import com.mirotro.temper.databinding.CardIdeameBinding;
import com.mirotro.temper.databinding.FragmentMineAttractBinding;
import com.mirotro.temper.databinding.FragmentMineBinding;
import com.mirotro.temper.databinding.ItemIdeaLikeBinding;
import com.mirotro.temper.databinding.ItemMeCommentLikeShareBinding;
import com.mirotro.temper.databinding.ItemTaskListBinding;
import com.mirotro.temper.dialog.LikeDialog;
import com.mirotro.temper.fragment.MineFragment;
import com.mirotro.temper.fragment.mineAttract.AttractMineFragment;
import com.mirotro.temper.fragment.mineAttract.MineAttractFragment;
import com.mirotro.temper.fragment.mineAttract.WantFragment;
import com.mirotro.temper.pop.AttractChatDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sdk.xinleim.imconnect.XinleImUitls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, profiles, attraction lists, head icon and tasks, for user A with B (and C) acting through the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTest {
    /**
     * Counter shared by all tests in the JVM; it only grows, so each call to user gets a new phone
     * number.
     */
    private static int phones;

    /**
     * The number is 1391300 followed by the counter padded to four digits: the third call gives
     * 13913000003. The last two arguments pass unchanged to Host.newUser.
     */
    private static Host.User user(String sex) throws Exception {
        return Host.newUser(String.format("1391300%04d", ++phones), sex, 1, 2);
    }

    /**
     * The nickname the tests expect for a user: u plus the last four phone digits, so 13913000003
     * gives u0003.
     */
    private static String nick(Host.User u) {
        return "u" + u.phone.substring(u.phone.length() - 4);
    }

    /** The start with the saved session, until Home (the launch waits for the GPS fix Host reports). */
    private static HomeActivity home(Host.User u) throws Exception {
        // Host.launchAs starts the app with u's saved session. followTo then follows started
        // activities until HomeActivity, for up to 30 seconds, and settle lets Home finish its
        // first loads.
        Activity a = Host.launchAs(u);
        a = Host.followTo(a, HomeActivity.class, 30000);
        Host.settle(500);
        return (HomeActivity) a;
    }

    /**
     * The fourth child of the bottom bar is the Me tab. After the click, the fragment is found
     * among the fragment manager's fragments, and an AssertionError is thrown if none of them is a
     * MineFragment.
     */
    private static MineFragment meTab(HomeActivity home) {
        home.getMBinding().llBottom.getChildAt(3).performClick();
        Host.settle(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no Me tab");
    }

    /**
     * Calls the API with u's token and fails, with the whole response as the message, unless code
     * is 0. It returns data when that is an object, otherwise the whole response, so callers can
     * read fields from either.
     */
    private static JsonObject data(Host.User u, String path, String... kv) throws Exception {
        JsonObject r = Host.api(u.token, path, kv);
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : r;
    }

    /**
     * Releases an idea with moodId 1 and wannaId 2 and returns the id the server gives it.
     */
    private static String idea(Host.User u, String text) throws Exception {
        return data(u, "opinion/release", "moodId", "1", "wannaId", "2", "content", text).get("id").getAsString();
    }

    @Test
    public void meTabShowsOwnDataCommentsAndIdeas() throws Exception {
        // A gets 21 ideas so the list needs two pages. B attracts A, comments once and likes the
        // first idea, so each of the three counters reads 1.
        Host.User a = user("1"), b = user("2");
        // first is the oldest idea, so it ends up last in the list, at index 20.
        String first = idea(a, "idea 0");
        for (int i = 1; i <= 20; i++) idea(a, "idea " + i);
        data(b, "user/attract", "userId", a.userId);
        data(b, "ideacomment/release", "ideaId", first, "content", "nice");
        data(b, "opinion/like", "id", first);
        HomeActivity home = home(a);
        MineFragment me = meTab(home);
        FragmentMineBinding v = me.getViewBinding();
        // Read after launch, so the expected values are whatever the server holds for A.
        JsonObject d = data(a, "user/userDetailInfo");
        assertEquals(d.get("nickname").getAsString(), v.txName.getText().toString());
        assertEquals("ID:" + d.get("account").getAsString(), v.txId.getText().toString());
        assertEquals(d.get("electricity").getAsString(), v.txDianlizhi.getText().toString());
        assertEquals(d.get("attractiveness").getAsString(), v.txXiyinli.getText().toString());
        assertEquals("1", v.txXiyin.getText().toString());
        assertEquals("1", v.txZan.getText().toString());
        assertEquals("1", v.txComments.getText().toString());
        assertEquals(d.getAsJsonArray("wanna").get(0).getAsJsonObject().get("title").getAsString(), v.txWanna.getText().toString());
        // the heads of the people who attracted me
        assertEquals(View.VISIBLE, v.rlh.getVisibility());
        assertEquals(1, v.llHeadxy.getChildCount());
        // the new-comment banner, cleared when opened
        assertEquals(View.VISIBLE, v.rlHavenewcomment.getVisibility());
        assertEquals("1 新评论", v.txNewcooment.getText().toString());
        // Opening the banner must hide it and reset the server's new-comment count to 0.
        v.rlHavenewcomment.performClick();
        Host.settle(800);
        assertEquals(View.GONE, v.rlHavenewcomment.getVisibility());
        assertEquals("0", data(a, "ideacomment/newBeCommentNumber").get("number").getAsString());
        // my ideas: a page of 20, then load more
        assertEquals(20, me.getShows().size());
        // Asks the refresh layout for the next page; the 21st idea, the oldest, must appear at the
        // end.
        v.smr.autoLoadMore();
        Host.settle(1500);
        assertEquals(21, me.getShows().size());
        assertEquals("idea 0", me.getShows().get(20).getContent());
        // delete the newest through its more button and the bottom sheet
        RecyclerView.ViewHolder row = v.rcv.findViewHolderForAdapterPosition(0);
        CardIdeameBinding card = CardIdeameBinding.bind(row.itemView);
        card.includeInfo.ivMore.performClick();
        Host.settle(300);
        Host.dialog().findViewById(R.id.ll_delete).performClick();
        Host.settle(800);
        assertEquals(20, me.getShows().size());
        assertEquals("idea 19", me.getShows().get(0).getContent());
        assertEquals(20, data(a, "opinion/myList", "lastId", "0", "size", "50").getAsJsonArray("list").size());
        // a push (B comments again) makes the tab refresh its counts
        data(b, "ideacomment/release", "ideaId", first, "content", "again");
        Host.settle(2500);
        assertEquals(View.VISIBLE, v.rlHavenewcomment.getVisibility());
        assertEquals("1 新评论", v.txNewcooment.getText().toString());
        assertEquals("2", v.txComments.getText().toString());
    }

    @Test
    public void emptyMeTabReloadsIdeasWhenAReleaseAnswers101() throws Exception {
        Host.User a = user("1");
        HomeActivity home = home(a);
        MineFragment me = meTab(home);
        FragmentMineBinding v = me.getViewBinding();
        assertEquals(View.VISIBLE, v.rlDthead.getVisibility());
        assertEquals(View.GONE, v.rcv.getVisibility());
        assertEquals(View.GONE, v.rlh.getVisibility());
        v.txSendidear.performClick();
        Intent release = shadowOf(home).getNextStartedActivity();
        assertEquals(IdeaReleaseActivity.class.getName(), release.getComponent().getClassName());
        // The idea is released through the API and 101 is then delivered by hand, so the tab can
        // only show it by fetching from the server.
        idea(a, "first");
        shadowOf(home).receiveResult(release, 101, null);
        Host.settle(2500);
        assertEquals(1, me.getShows().size());
        assertEquals("first", me.getShows().get(0).getContent());
    }

    @Test
    public void profilesMineAndAnothersWithAttract() throws Exception {
        // B attracts A and opens an IM session as B, so B's head shows on A's Me tab and B counts
        // as online.
        Host.User a = user("1"), b = user("2");
        idea(a, "mine");
        idea(b, "his");
        data(b, "user/attract", "userId", a.userId);
        XinleImUitls bim = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper-local", b.userId, 1);
        HomeActivity home = home(a);
        FragmentMineBinding v = meTab(home).getViewBinding();
        // my own page: no distance, no "+ attract", the release icon on the right
        v.txGotohomepage.performClick();
        PersonHomePageActivity mine = (PersonHomePageActivity) Host.follow(home, 500);
        ActivityPersonhomepageformeBinding p = mine.getMBinding();
        // The name is shown followed by a fullwidth comma.
        assertEquals(nick(a) + "，", p.txName.getText().toString());
        assertEquals(View.GONE, p.txJuli.getVisibility());
        assertEquals(View.GONE, p.ivAddxiyin.getVisibility());
        assertEquals("mine", mine.getShows().get(0).getContent());
        assertEquals(View.VISIBLE, p.ivRight.getVisibility());
        p.ivRight.performClick();
        assertEquals(IdeaReleaseActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // B's page from B's head on the Me tab: user/otherUserInfo with the distance, and B's ideas
        v.llHeadxy.getChildAt(0).performClick();
        PersonHomePageActivity his = (PersonHomePageActivity) Host.follow(home, 500);
        p = his.getMBinding();
        assertEquals(nick(b) + "，", p.txName.getText().toString());
        // On B's page the match reads 90%, and the distance must read ≤ followed by a whole number
        // of metres.
        assertEquals("90%", p.txPpd.getText().toString());
        assertEquals(View.VISIBLE, p.txJuli.getVisibility());
        assertTrue(p.txJuli.getText().toString(), p.txJuli.getText().toString().matches("≤\\d+m"));
        assertEquals(1, his.getShows().size());
        assertEquals("his", his.getShows().get(0).getContent());
        // the flash-chat icon opens the flash-chat dialog
        p.ivRight.performClick();
        Host.settle(300);
        assertNotNull(find(his.getWindow().getDecorView(), AttractChatDialog.class));
        // "+ attract" makes it mutual: the match dialog, and the server has both attractions
        p.ivAddxiyin.performClick();
        Host.settle(800);
        assertTrue(Host.dialog() instanceof LikeDialog);
        assertEquals(View.GONE, p.ivAddxiyin.getVisibility());
        assertEquals(3, data(a, "user/otherUserInfo", "userId", b.userId).get("relationship").getAsInt());
        // Ends B's IM session so it does not carry into later tests.
        bim.exitIm();
    }

    @Test
    public void attractionListsFromTheMeTab() throws Exception {
        // B attracts A, A attracts C, and B comments on, likes and shares A's idea; C's IM session
        // makes C online.
        Host.User a = user("1"), b = user("2"), c = user("2");
        String mine = idea(a, "look");
        data(b, "user/attract", "userId", a.userId);
        data(a, "user/attract", "userId", c.userId);
        data(b, "ideacomment/release", "ideaId", mine, "content", "nice");
        data(b, "opinion/like", "id", mine);
        data(b, "opinion/share", "id", mine, "channel", "2");
        XinleImUitls cim = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper-local", c.userId, 1);
        HomeActivity home = home(a);
        FragmentMineBinding v = meTab(home).getViewBinding();
        // each Me-tab entry opens the list on its tab
        View[] entries = {v.rlXyb, v.llXiyin, v.rlh, v.llZan, v.llComments};
        int[] tabs = {0, 1, 1, 2, 2};
        AttractListActivity[] lists = new AttractListActivity[entries.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            lists[i] = (AttractListActivity) Host.follow(home, 300);
            assertEquals(tabs[i], lists[i].getMBinding().viewPager.getCurrentItem());
        }
        // The list screen's header shows A's attractiveness as the server reports it.
        assertEquals(data(a, "user/userDetailInfo").get("attractiveness").getAsString(), lists[0].getMBinding().tvDl.getText().toString());
        // who attracted me (user/attractMeList): B, whom A can attract back, then chat with
        ItemIdeaLikeBinding row = ItemIdeaLikeBinding.bind(rows(lists[0], MineAttractFragment.class).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(nick(b), row.tvName.getText().toString());
        assertEquals("吸引TA", row.tvEvent.getText().toString());
        row.tvEvent.performClick();
        Host.settle(800);
        // The holder at position 0 is bound again to read its state after the click. The button
        // text changes once the attraction is mutual, and a second click starts the chat.
        row = ItemIdeaLikeBinding.bind(rows(lists[0], MineAttractFragment.class).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("相互吸引", row.tvEvent.getText().toString());
        assertEquals(3, data(a, "user/otherUserInfo", "userId", b.userId).get("relationship").getAsInt());
        row.tvEvent.performClick();
        assertEquals(ChatAcivity.class.getName(), shadowOf(lists[0]).getNextStartedActivity().getComponent().getClassName());
        // whom I attracted (user/myAttractList): C is online, so the row offers a flash chat
        row = ItemIdeaLikeBinding.bind(rows(lists[1], AttractMineFragment.class).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(nick(c), row.tvName.getText().toString());
        assertEquals("速聊", row.tvEvent.getText().toString());
        row.tvEvent.performClick();
        assertNotNull(find(lists[1].getWindow().getDecorView(), AttractChatDialog.class));
        // the comments, likes and shares on my ideas (user/ideaDiscuss), newest first, each opening its idea
        RecyclerView rv = rows(lists[3], WantFragment.class);
        assertEquals(3, rv.getAdapter().getItemCount());
        String[] kinds = {"转发了你的想法", "赞了你的想法", "评论了你的想法"};
        for (int i = 0; i < 3; i++)
            assertEquals(kinds[i], ItemMeCommentLikeShareBinding.bind(rv.findViewHolderForAdapterPosition(i).itemView).tvType.getText().toString());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = Host.follow(lists[3], 500);
        assertEquals(IdeaDetailActivity.class, detail.getClass());
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("look"));
        cim.exitIm();
    }

    @Test
    public void headIconFromAPhotoThroughOssToEveryone() throws Exception {
        Host.User a = user("1"), b = user("2");
        HomeActivity home = home(a);
        FragmentMineBinding v = meTab(home).getViewBinding();
        v.cvhead.performClick();
        UpdateHeadIconActivity up = (UpdateHeadIconActivity) Host.follow(home, 300);
        up.getViewBinding().txUpdate.performClick();
        Intent pick = shadowOf(up).getNextStartedActivity();
        // the picker's answer: one photo, a real PNG file
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // One solid colour, so the centre pixel of any drawn copy equals it.
        photo.eraseColor(0xFF1E88E5);
        File f = new File(up.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(f)) { photo.compress(Bitmap.CompressFormat.PNG, 100, out); }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        // PictureSelector.putIntentResult packs the one-item media list into the result intent the
        // way the picker returns it.
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        Host.settle(2000);
        assertTrue(up.isFinishing());
        // the server keeps the new avatar; another user sees it, served by the media server
        String url = data(b, "user/otherUserInfo", "userId", a.userId).get("avatar").getAsString();
        // The avatar URL must lie under the base URL's media/img/ path, and fetching it must
        // return exactly the bytes written.
        assertTrue(url, url.startsWith(System.getProperty("temper.baseUrl") + "media/img/"));
        try (InputStream in = new URL(url).openStream()) { assertArrayEquals(Files.readAllBytes(f.toPath()), in.readAllBytes()); }
        // the Me tab and my profile show it
        assertEquals(url, App.app.getUserDetailInfo().getAvatar());
        assertEquals(0xFF1E88E5, centre(v.cvhead));
        v.txGotohomepage.performClick();
        PersonHomePageActivity mine = (PersonHomePageActivity) Host.follow(home, 1000);
        assertEquals(0xFF1E88E5, centre(mine.getMBinding().ivHead));
    }

    @Test
    public void tasksReceiveOnceAndGoDo() throws Exception {
        // The task list shows five tasks: the first is today's login, ready to receive, and the
        // second is a go-and-do task.
        Host.User a = user("1");
        HomeActivity home = home(a);
        meTab(home).getViewBinding().rlDianli.performClick();
        TaskListActivity tasks = (TaskListActivity) Host.follow(home, 500);
        RecyclerView rv = tasks.getMBinding().rView;
        assertEquals(5, rv.getAdapter().getItemCount());
        ItemTaskListBinding login = ItemTaskListBinding.bind(rv.findViewHolderForAdapterPosition(0).itemView);
        ItemTaskListBinding release = ItemTaskListBinding.bind(rv.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("今日登录", login.tvTitle.getText().toString());
        assertEquals("领取", login.tvStatus.getText().toString());
        assertEquals("去完成", release.tvStatus.getText().toString());
        int before = data(a, "user/userDetailInfo").get("electricity").getAsInt();
        // a double tap: the first receive pays, the second answers "already received"
        login.tvStatus.performClick();
        login.tvStatus.performClick();
        Host.settle(1200);
        assertEquals("任务已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 5, data(a, "user/userDetailInfo").get("electricity").getAsInt());
        assertEquals("" + (before + 5), tasks.getMBinding().tvDl.getText().toString());
        login = ItemTaskListBinding.bind(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("已领取", login.tvStatus.getText().toString());
        // "go and do" opens Home on the Ideas tab
        release = ItemTaskListBinding.bind(rv.findViewHolderForAdapterPosition(1).itemView);
        release.tvStatus.performClick();
        assertTrue(tasks.isFinishing());
        Intent go = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), go.getComponent().getClassName());
        // The started intent is turned into a new HomeActivity by hand, since Robolectric only
        // records it. Home must open on page 1.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, go).setup().get();
        Host.settle(300);
        assertEquals(1, again.getMBinding().viewPager.getCurrentItem());
        // the new Home's IM session takes the old one's place: no logout follows
        assertSame(again, Host.follow(again, 1500));
    }

    /**
     * Draws the view into a bitmap of its own size and returns the middle pixel; a view with zero
     * width or height makes createBitmap throw.
     */
    private static int centre(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * Returns the attraction list of the first fragment of that class. Each tab's fragment must
     * use FragmentMineAttractBinding, or the cast fails.
     */
    private static RecyclerView rows(AttractListActivity list, Class<?> tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return ((FragmentMineAttractBinding) ((BaseFragment<?, ?>) f).getViewBinding()).rvAttract;
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Depth-first search for the first view of type c, checking the view itself before its
     * children; it returns null when none matches.
     */
    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }
}
