/*
 * Checks the Home screen under Robolectric with several users created on the server through Host.
 * It covers the bottom tabs and unread badge, the Attract card stack with its swipes and buttons,
 * the filter feeding attract/matchList, and the Messages list built from the IM store. Each test
 * creates its own users with fixed phone numbers and starts the app as the first one through home.
 * The other users act through Host.api or through IM clients opened by im and used by say. Results
 * are read from views, from the Intents Robolectric recorded, from the IM database and from the
 * server, and some steps also write screenshots into SHOTS.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.AttractFilterActivity;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.SystemListActivity;
import com.mirotro.temper.dialog.LikeDialog;
import com.mirotro.temper.fragment.message.ChangguiMessageFragment;
import com.mirotro.temper.pop.AttractChatDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdk.xinleim.imconnect.XinleImUitls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Home shell, the Attract cards and the Messages tab, from the app's start with other users about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * Folder under the system temp directory where Host.describe writes the screenshots whose
     * descriptions the tests print.
     */
    private static final File SHOTS = new File(System.getProperty("java.io.tmpdir"), "s11");

    /** The saved-session start, followed until Home shows (the location fix may take a while). */
    private static HomeActivity home(Host.User u) throws Exception {
        Activity a = Host.launchAs(u);
        a = Host.followTo(a, HomeActivity.class, 30000);
        // A further 1500 ms lets Home's first loads finish before a test reads the screen.
        Host.settle(1500);
        return (HomeActivity) a;
    }

    /** The other user's IM client. */
    private static XinleImUitls im(Host.User u) {
        XinleImUitls c = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper", u.userId, 1);
        // Gives the new client 300 ms to connect before a test sends through it.
        Host.settle(300);
        return c;
    }

    /** A text from u's IM client, with the sender's card in ext as the app sends it. */
    private static void say(XinleImUitls im, Host.User u, Host.User to, String text) {
        im.sendTextMessage(text, to.chatCid, "{\"userInfo\":{\"userId\":\"" + u.userId + "\",\"nickname\":\"" + nick(u) + "\",\"avatar\":\"\"}}", null);
        // Allows 500 ms for the message to travel and for the recipient's lists and badge to
        // update.
        Host.settle(500);
    }

    private static <T extends Fragment> T frag(Activity a, Class<T> c) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            // Also looks one level into each fragment's child fragments, where the message lists
            // live.
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return c.cast(g);
        }
        return null;
    }

    private static String badge(Activity home) {
        TextView t = home.findViewById(R.id.tx_count);
        // A hidden badge reads as an empty string, so tests can compare against text in every
        // case.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    /** Nicknames on the card stack, top card first. */
    private static List<String> cards(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Walks the children from last to first because the top card is the last child, so the
        // result starts with the top card.
        for (int i = rv.getChildCount() - 1; i >= 0; i--) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_nickname)).getText().toString());
        return out;
    }

    private static View card(RecyclerView rv, Host.User u) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_nickname)).getText().toString().startsWith(nick(u))) return rv.getChildAt(i);
        return null;
    }

    private static String nick(Host.User u) { return "u" + u.phone.substring(u.phone.length() - 4); }

    /** Drags the top card sideways by dx pixels, as a finger does. */
    private static void swipe(RecyclerView rv, float dx) {
        View top = rv.getChildAt(rv.getChildCount() - 1);
        // The gesture starts at the centre of the top card.
        float x = top.getLeft() + top.getWidth() / 2f, y = top.getTop() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each covering a tenth of dx; for example, dx −600 moves 60 px
        // left per step. The up lands at 176 ms on the full offset.
        for (int i = 1; i <= 10; i++) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y, 0));
        Host.settle(500);
    }

    private static boolean inMatchList(Host.User me, Host.User u) throws Exception {
        // Asks for up to 100 entries of me's match list and looks for u by userId.
        for (JsonElement e : Host.api(me.token, "attract/matchList", "size", "100").getAsJsonObject("data").getAsJsonArray("list"))
            if (e.getAsJsonObject().get("userId").getAsString().equals(u.userId)) return true;
        return false;
    }

    /** Home: the tabs switch; the badge adds notify/unread (asked with the user's token), pushes and IM messages; blacklisted peers don't count; back goes to the launcher. */
    @Test
    public void homeBindsAndKeepsTheBadge() throws Exception {
        // a releases an idea that b likes, so the badge starts at 1. a blacklists d before Home
        // opens.
        Host.User a = Host.newUser("13911000001", "1", 1, 1), b = Host.newUser("13911000002", "2", 1, 1);
        Host.User c = Host.newUser("13911000003", "2", 2, 2), d = Host.newUser("13911000004", "2", 3, 3);
        String idea = Host.api(a.token, "opinion/release", "moodId", "1", "wannaId", "1", "content", "晴天").getAsJsonObject("data").get("id").getAsString();
        Host.api(b.token, "opinion/like", "id", idea);
        Host.api(a.token, "backList/set", "userId", d.userId);
        HomeActivity home = home(a);
        assertEquals("1", badge(home));
        // AMap's fix from the GPS position, moved into AMap's own datum (a few hundred metres), with no address
        for (int i = 0; i < 40 && App.getInstance().getWd() == null; i++) Host.settle(250);
        assertEquals(Host.gps[0], Double.parseDouble(App.getInstance().getWd()), 0.01);
        assertEquals(Host.gps[1], Double.parseDouble(App.getInstance().getJd()), 0.01);
        assertNotEquals("" + Host.gps[0], App.getInstance().getWd());
        assertEquals("", App.getInstance().getCity());

        ViewGroup bottom = home.findViewById(R.id.ll_bottom);
        ViewPager2 pages = home.findViewById(R.id.view_pager);
        // The tabs are clicked out of order so that each click has to move the pager, ending on
        // the first page.
        for (int i : new int[]{3, 1, 2, 0}) {
            bottom.getChildAt(i).performClick();
            Host.settle(100);
            assertEquals(i, pages.getCurrentItem());
        }

        Host.api(c.token, "opinion/like", "id", idea); // pushed to the client id the app bound
        // c's like arrives as a push, raising the badge to 2 and posting a system notification.
        Host.settle(2500);
        assertEquals("2", badge(home));
        assertFalse(shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        XinleImUitls bim = im(b), dim = im(d);
        // d's message is dropped because a blacklisted d, so no conversation with d is stored. The
        // badge adds only b's message: 2 + 1 = 3.
        say(dim, d, a, "被拉黑了");
        say(bim, b, a, "你好");
        Host.settle(1500);
        assertEquals("3", badge(home));
        assertTrue(App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConverstaionByFromId(d.chatCid, a.userId).isEmpty());
        bim.exitIm();
        dim.exitIm();

        // Back is handled, returning true, by starting the launcher's home Intent instead of
        // finishing Home.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    /** Attract: cards of other users; a left swipe passes (attract/jumpOver); the chat icon opens the flash-chat offer; a tapped like that is mutual opens LikeDialog, whose quick reply opens the chat with its text. */
    @Test
    public void cardsPassChatAndMatch() throws Exception {
        // b attracted a before Home opens, which makes a's later like on b's card mutual.
        Host.User a = Host.newUser("13911000011", "1", 1, 1), b = Host.newUser("13911000012", "2", 1, 1);
        Host.User c = Host.newUser("13911000013", "2", 2, 2);
        Host.api(b.token, "user/attract", "userId", a.userId);
        HomeActivity home = home(a);
        RecyclerView rv = home.findViewById(R.id.rv_card);
        // c's card is on top with b's under it, and both nicknames carry a trailing comma.
        assertEquals(List.of(nick(c) + ",", nick(b) + ","), cards(rv).subList(0, 2));
        System.out.println(Host.describe(home, new File(SHOTS, "cards.png")));

        // A 600 px left drag passes on c: the card leaves the stack and c is not in a's match
        // list.
        swipe(rv, -600);
        assertNull(card(rv, c));
        assertFalse(inMatchList(a, c));

        card(rv, b).findViewById(R.id.iv_chat).performClick();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The chat offer is a view added to the decor view rather than a dialog, so it is found as
        // the decor's last child.
        View offer = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(offer instanceof AttractChatDialog);
        ((AttractChatDialog) offer).dismiss();

        // Liking b completes the match and shows LikeDialog. Its first quick reply starts
        // ChatAcivity with b's chatCid and the reply's text as chatContent.
        card(rv, b).findViewById(R.id.iv_like).performClick();
        Host.settle(1500);
        assertTrue(Host.dialog() instanceof LikeDialog);
        System.out.println(Host.describe(home, new File(SHOTS, "match.png")));
        TextView reply = Host.dialog().findViewById(R.id.tv_1);
        reply.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatAcivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(b.chatCid, chat.getStringExtra("chatCid"));
        assertEquals(reply.getText().toString(), chat.getStringExtra("chatContent"));
        // b's repeated attract returns relationship 3 once the like is mutual.
        assertEquals("3", Host.api(b.token, "user/attract", "userId", a.userId).getAsJsonObject("data").get("relationship").getAsString());
    }

    /** The filter's sex and mood go with attract/matchList; swiping right likes, and the next page comes when four cards remain. */
    @Test
    public void filterAndNextPage() throws Exception {
        Host.User a = Host.newUser("13911000021", "1", 1, 1);
        // Creates 24 candidates numbered 13911000110 to 13911000133 that share the same arguments.
        // other differs in one argument, and none of the shown cards may be other's.
        for (int i = 0; i < 24; i++) Host.newUser("139110001" + (10 + i), "0", 6, 6);
        Host.User other = Host.newUser("13911000199", "0", 5, 6);
        HomeActivity home = home(a);
        home.findViewById(R.id.iv_filter).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        AttractFilterActivity filter = Robolectric.buildActivity(AttractFilterActivity.class, open).setup().get();
        // ll_unknow sets the sex choice, and then each mood chip whose data id is 6 is tapped.
        filter.findViewById(R.id.ll_unknow).performClick();
        ViewGroup moods = filter.findViewById(R.id.wlayout);
        for (int i = 0; i < filter.getDatas().size(); i++) if (filter.getDatas().get(i).id.equals("6")) moods.getChildAt(i).findViewById(R.id.rl_back).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        assertTrue(filter.isFinishing());
        // The filter's result code is handed to Home by hand with receiveResult.
        shadowOf(home).receiveResult(open, shadowOf(filter).getResultCode(), null);
        Host.settle(1500);

        RecyclerView rv = home.findViewById(R.id.rv_card);
        List<com.mirotro.temper.bean.MatchBean> shown = ((com.mirotro.temper.adapter.AttractAdapter) rv.getAdapter()).getList();
        // One page holds 20 cards, all with sex 0 and none of them other's.
        assertEquals(20, shown.size());
        for (com.mirotro.temper.bean.MatchBean m : shown) {
            assertEquals(0, m.getSex());
            assertNotEquals(other.userId, m.getUserId());
        }
        String liked = shown.get(0).getUserId();
        // Sixteen right swipes like cards and leave 4 of the 20. Reaching four cards brings the
        // next page, so the list grows past 4.
        for (int i = 0; i < 16; i++) swipe(rv, 600);
        Host.settle(1000);
        assertTrue(shown.size() > 4);
        // The right swipe on the first card counted as an attract, so repeating the attract
        // reports relationship 1.
        assertEquals("1", Host.api(a.token, "user/attract", "userId", liked).getAsJsonObject("data").get("relationship").getAsString());
    }

    /** Messages: conversations from the IM store with last message, time and unread count, newest first; opening one starts the chat with its extras, and reading clears its count and the badge. */
    @Test
    public void messagesListOpenAndRead() throws Exception {
        Host.User a = Host.newUser("13911000031", "1", 1, 1), b = Host.newUser("13911000032", "2", 1, 1);
        Host.User c = Host.newUser("13911000033", "2", 2, 2);
        for (Host.User u : new Host.User[]{b, c}) {
            // b and c each attract a both ways. Each conversation therefore starts with a match
            // message that also counts as unread.
            Host.api(a.token, "user/attract", "userId", u.userId);
            Host.api(u.token, "user/attract", "userId", a.userId); // the match message counts as unread too
        }
        HomeActivity home = home(a);
        XinleImUitls bim = im(b), cim = im(c);
        say(bim, b, a, "我是b");
        say(cim, c, a, "我是c");
        ((ViewGroup) home.findViewById(R.id.ll_bottom)).getChildAt(2).performClick();
        Host.settle(500);
        RecyclerView rows = frag(home, ChangguiMessageFragment.class).getView().findViewById(R.id.rcvMsg);
        // Rows are newest first and show the time, nickname, a value of 10, the unread count of 2
        // (match message plus text), the last text and a label. The system notices row comes
        // third, and the badge adds 2 + 2 = 4.
        assertEquals(List.of("刚刚", nick(c), "10", "2", "我是c", "解除吸引"), Host.texts(rows.getChildAt(0)));
        assertEquals(List.of("刚刚", nick(b), "10", "2", "我是b", "解除吸引"), Host.texts(rows.getChildAt(1)));
        assertEquals(List.of("系统通知", "官方"), Host.texts(rows.getChildAt(2)));
        assertEquals("4", badge(home));

        say(bim, b, a, "又是b");
        // b's new text moves its row back to the top with 3 unread, and the badge rises to 5.
        assertEquals(List.of("刚刚", nick(b), "10", "3", "又是b", "解除吸引"), Host.texts(rows.getChildAt(0)));
        assertEquals("5", badge(home));
        System.out.println(Host.describe(home, new File(SHOTS, "messages.png")));

        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatAcivity.class.getName(), open.getComponent().getClassName());
        assertEquals(List.of(b.chatCid, b.userId, nick(b)), List.of(open.getStringExtra("chatCid"), open.getStringExtra("chatUid"), open.getStringExtra("chatUname")));
        // Opening the chat and running it through its whole lifecycle marks b's messages read. b's
        // stored count becomes 0, its row drops the count, and only c's 2 remain on the badge.
        ActivityController<ChatAcivity> chat = Robolectric.buildActivity(ChatAcivity.class, open).setup();
        Host.settle(500);
        chat.pause().stop().destroy();
        Host.settle(500);
        assertEquals(0, App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConverstaionByFromId(b.chatCid, a.userId).get(0).getUnreadCount());
        assertEquals(List.of("刚刚", nick(b), "10", "又是b", "解除吸引"), Host.texts(rows.getChildAt(0)));
        assertEquals("2", badge(home));
        bim.exitIm();
        cim.exitIm();

        // The system notices row, still third, opens SystemListActivity.
        rows.getChildAt(2).findViewById(R.id.rl_item).performClick();
        assertEquals(SystemListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
