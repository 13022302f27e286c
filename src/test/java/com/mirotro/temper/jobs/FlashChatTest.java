/*
 * Drives the flash-chat flow end to end under Robolectric. The app's user a works the real
 * screens, while the other users act through server calls in Host.api and through their own
 * XinleImUitls clients opened by peer. Each test makes fresh users with user(), reaches Home, and
 * opens a QuicklyChatAcivity either from a card or by joining another user's request with join. It
 * then checks three places: the screen's fields and views, what reached the peer's client (read
 * through interaction and Host.arrived), and server state such as electricity and relationship.
 * Peer clients are collected in peers and closed after every test.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.DialogFlashChatRequestInfoActivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.QuicklyChatAcivity;
import com.mirotro.temper.databinding.ActivityChatquickBinding;
import com.mirotro.temper.dialog.DoXiYinDialog;
import com.mirotro.temper.dialog.ExitFlashChatDialog;
import com.mirotro.temper.dialog.ReSetTimeDialog;
import com.mirotro.temper.fragment.MessageFragment;
import com.mirotro.temper.fragment.message.FlashMessageFragment;

import com.freddy.im.protobuf.Probufxinleimmessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.xinleim.imconnect.XinleImUitls;
import sdk.xinleim.netutil.OnReviceveMessageLister;
import sdk.xinleim.roomdata.ConversationData;
import sdk.xinleim.roomdata.MessageContentData;

import static com.mirotro.temper.Host.arrived;
import static com.mirotro.temper.Host.back;
import static com.mirotro.temper.Host.frame;
import static com.mirotro.temper.Host.received;
import static com.mirotro.temper.Host.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Flash chats between the app's user and others who don't attract them yet (the others act through the API and their own IM client). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlashChatTest {
    /**
     * Counter behind user(). Each call formats it into a fresh phone number, so users never share
     * a number within one run, and being static it keeps counting across tests.
     */
    private static int next;
    /**
     * IM clients opened by peer during one test. peersLeave closes every one of them, so no
     * connection carries over into the next test.
     */
    private final List<XinleImUitls> peers = new ArrayList<>();

    @Before
    public void framesComeWithTheClock() {
        // as on a device: an animation (the flash list's ring runs for the chat's time left) takes its time
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Runs after each test, including a failed one, so the other side's clients stop receiving
     * before the next test starts.
     */
    @After
    public void peersLeave() {
        for (XinleImUitls im : peers) im.exitIm();
    }

    @Test
    public void startingFromACardChargesAndAsksTheOther() throws Exception {
        Host.User a = user(), b = user();
        XinleImUitls bIm = peer(b);
        Activity home = home(a);
        // card waits for b's card to appear on the stack. The chat icon on that card opens the
        // offer inside Home's own window.
        card(home, b).findViewById(R.id.iv_chat).performClick();
        Host.settle(300);
        // The offer is read from Home's whole decor view because it opens no screen of its own. It
        // must name b and show the price 10 against a full balance of 100.
        List<String> offer = Host.texts(home.getWindow().getDecorView());
        assertTrue(offer.contains("和 " + nick(b) + " 闪电会话") && offer.contains("10") && offer.contains("剩余电力：100"));
        home.getWindow().getDecorView().findViewById(R.id.ll_chat).performClick();
        // Confirming the offer moves to the quick chat screen, and followTo is given 8000 ms to
        // reach it.
        QuicklyChatAcivity q = (QuicklyChatAcivity) Host.followTo(home, QuicklyChatAcivity.class, 8000);
        // b's client must receive the interaction with module 3 and type 1. Its data carries a's
        // chatCid and the same expiry the screen counts down to.
        JsonObject asked = interaction(bIm, a, "3", "1");
        assertEquals(a.chatCid, asked.get("chatCid").getAsString());
        assertEquals(asked.get("expiredTime").getAsLong(), q.getEndtime());
        // The chat lasts 300 from its start. For example, a start of 1000 gives an end of 1300,
        // the same value the screen holds.
        assertEquals(asked.get("startTime").getAsLong() + 300, q.getEndtime());
        assertEquals(b.chatCid, q.getChatCid());
        // Some seconds pass between the start and this check, so the countdown must read four
        // minutes and 00 to 59 seconds, never a full 5‘00.
        assertTrue(q.getViewBinding().txDaojishi.getText().toString().matches("4‘[0-5]\\d''"));
        // Starting the chat cost 10 of a's 100.
        assertEquals(90, electricity(a));
    }

    @Test
    public void theAskedOneJoinsDeclinesOrRefusesInSettings() throws Exception {
        // b asks and a joins, c asks and a declines, and d asks after a has switched flash chats
        // off, so four users are needed.
        Host.User a = user(), b = user(), c = user(), d = user();
        Activity home = home(a);
        // b's request goes through the server, which pushes it to a. fl keeps the start and expiry
        // that the joined screen must show.
        JsonObject fl = Host.api(b.token, "chat/TriggerFlashChat", "userId", a.userId).getAsJsonObject("data");
        Activity ask = Host.followTo(home, DialogFlashChatRequestInfoActivity.class, 8000);
        assertTrue(ask instanceof DialogFlashChatRequestInfoActivity);
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains(nick(b) + "，"));
        ask.findViewById(R.id.tx_jieshouchat).performClick();
        // Accepting opens the quick chat with b using the server's start and expiry rather than
        // times of its own.
        QuicklyChatAcivity q = (QuicklyChatAcivity) Host.follow(ask, 1000);
        assertEquals(b.chatCid, q.getChatCid());
        assertEquals(fl.get("startTime").getAsLong(), q.getStartime());
        assertEquals(fl.get("expired").getAsLong(), q.getEndtime());
        // declining only closes the request
        Host.api(c.token, "chat/TriggerFlashChat", "userId", a.userId);
        ask = Host.followTo(q, DialogFlashChatRequestInfoActivity.class, 8000);
        ask.findViewById(R.id.iv_xx).performClick();
        assertTrue(ask.isFinishing());
        // follow returns the same activity when nothing new was started, which shows that
        // declining opens no chat.
        assertSame(ask, Host.follow(ask, 500));
        // with flash chats refused in the notice settings, a request shows nothing
        ((ViewGroup) home.findViewById(R.id.ll_bottom)).getChildAt(3).performClick();
        Host.settle(300);
        home.findViewById(R.id.ivset).performClick();
        Activity settings = Host.follow(home, 300);
        settings.findViewById(R.id.rl_tzgl).performClick();
        Activity notice = Host.follow(settings, 300);
        notice.findViewById(R.id.iv_flashchatcheck).performClick();
        // With the switch off, the server answers d's request with result 1, and the app opens no
        // request screen within 1000 ms.
        assertEquals("1", Host.api(d.token, "chat/TriggerFlashChat", "userId", a.userId).getAsJsonObject("data").get("result").getAsString());
        assertSame(notice, Host.follow(notice, 1000));
    }

    @Test
    public void messagesGoBothWays() throws Exception {
        Host.User a = user(), b = user();
        XinleImUitls bIm = peer(b);
        // cmds collects the act of every command b's client receives, so the typing notices can be
        // counted afterwards.
        List<String> cmds = new ArrayList<>();
        bIm.setOnReciveMeesageListener(new OnReviceveMessageLister() {
            @Override
            public void onReciveCMD(Probufxinleimmessage.FPMessage m) { cmds.add(m.getBody().getAct()); }
        });
        QuicklyChatAcivity q = joined(a, b);
        ActivityChatquickBinding v = q.getViewBinding();
        // Two edits in a row stand for a burst of keys, and the assertion after sending checks
        // that only one typing notice went out for both.
        v.edTextinput.setText("你");
        v.edTextinput.setText("你好");
        v.txSend.performClick();
        // arrived waits for a's message of kind 0 at b, and its text must match what a sent.
        assertEquals("你好", arrived(bIm, a, 0).getTextContent());
        assertEquals("one typing notice for a burst of keys", 1, cmds.stream().filter("temperInput"::equals).count());
        // b replies with a's chatCid as the target and its own user card in ext. a's message list
        // must show the reply within 5000 ms.
        bIm.sendTextMessage("在呢", a.chatCid, ext(b), null);
        until(() -> Host.texts(v.rcv).contains("在呢"), 5000);
        assertTrue(Host.texts(v.rcv).contains("在呢"));
        // voice, held to record
        v.ivVoice.performClick();
        Host.settle(600);
        touch(v.rlTouchTorecord, MotionEvent.ACTION_DOWN);
        Host.settle(2600);
        touch(v.rlTouchTorecord, MotionEvent.ACTION_UP);
        // b receives the voice as kind 4. Its duration must match the screen's voice time, and the
        // bytes behind its file URL must equal the local recording.
        MessageContentData voice = arrived(bIm, a, 4);
        assertEquals(q.getVoicetime(), "" + voice.getDuration());
        try (InputStream in = new URL(voice.getFile_url()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(q.getVoicePath()).toPath()), in.readAllBytes());
        }
        // a place, searched in the picker
        v.rlLocation.performClick();
        Host.choosePlace(q, "外滩");
        MessageContentData place = arrived(bIm, a, 2);
        assertEquals("31.237015,121.490317,外滩", place.getLauti() + "," + place.getLangti() + "," + place.getAddress());
        // an idea of one's own
        Host.postJson(a, "opinion/release", "{\"moodId\":1,\"wannaId\":1,\"content\":\"想去看海\",\"mediasType\":1,"
                + "\"medias\":[{\"mediaType\":1,\"path\":\"img/sea.jpg\",\"width\":4,\"height\":3}]}");
        Host.shareFirstIdea(q, v.rlIdear);
        // The shared idea also arrives as kind 0, so b ends up holding two such messages from a:
        // the earlier text and the idea. The idea's content sits in ext under opinion.
        until(() -> received(bIm, a, 0).size() == 2, 5000);
        MessageContentData idea = received(bIm, a, 0).get(1);
        assertEquals("[想法]", idea.getTextContent());
        assertEquals("想去看海", JsonParser.parseString(idea.getExt()).getAsJsonObject().getAsJsonObject("opinion").get("content").getAsString());
    }

    @Test
    public void resettingSpendsAndBothCountdownsFollow() throws Exception {
        Host.User a = user(), b = user();
        XinleImUitls bIm = peer(b);
        QuicklyChatAcivity q = joined(a, b);
        ActivityChatquickBinding v = q.getViewBinding();
        // Lets at least a second pass after joining, so the expiry produced by the reset can be
        // later than the one from joining.
        Thread.sleep(1500);
        v.ivTimereset.performClick();
        Host.settle(500);
        // The reset offer is the dialog Host reports. It shows the cost 10 against the full
        // balance of 100.
        ReSetTimeDialog reset = (ReSetTimeDialog) Host.dialog();
        List<String> offer = Host.texts(reset.getWindow().getDecorView());
        assertTrue(offer.contains("10") && offer.contains("剩余电力：100"));
        long before = q.getEndtime();
        reset.getRl_godo().performClick();
        Host.settle(500);
        // b's client is told through module 3, type 4. The screen adopts that expiry, which is
        // later than before, and a is left with 90.
        JsonObject told = interaction(bIm, a, "3", "4");
        assertEquals(told.get("expiredTime").getAsLong(), q.getEndtime());
        assertTrue(q.getEndtime() > before);
        assertEquals(90, electricity(a));
        // the other one resets: this side's countdown starts again
        Thread.sleep(1500);
        // b resets through the server. theirs is the expiry that a's screen must take over within
        // 3000 ms, while the game-over flag stays at 0.
        long theirs = Host.api(b.token, "chat/resetFlashChatExpired", "userId", a.userId).getAsJsonObject("data").get("expired").getAsLong();
        until(() -> q.getEndtime() == theirs, 3000);
        Host.settle(500);
        assertEquals(theirs, q.getEndtime());
        assertEquals(0, q.getFlaggameover());
        // After b's reset and the waits, the countdown reads either 5‘00 or something from 4‘30 to
        // 4‘59.
        assertTrue(v.txDaojishi.getText().toString().matches("(5‘00|4‘[3-5]\\d)''"));
        assertEquals(80, electricity(b));
    }

    @Test
    public void attractThenForceAttractUntilMutual() throws Exception {
        // b's chat ends in a match reached through a paid force attract. c's chat first shows the
        // top tier refused for lack of electricity, then a match that c completes from its side.
        Host.User a = user(), b = user(), c = user();
        XinleImUitls bIm = peer(b);
        Activity home = home(a);
        // b: attract, then force attract at the sure tier
        QuicklyChatAcivity q = join(home, a, b);
        // rlYq opens the attract dialog. Its first press is a plain attract, which sets the
        // relationship to 1 and turns the same button into a force attract.
        q.getViewBinding().rlYq.performClick();
        Host.settle(300);
        assertEquals("吸引", ((DoXiYinDialog) Host.dialog()).getTx_do_c().getText().toString());
        ((DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        until(() -> Host.dialog() instanceof DoXiYinDialog && "强制吸引".equals(((DoXiYinDialog) Host.dialog()).getTx_do_c().getText().toString()), 8000);
        assertEquals(1, relationship(a, b));
        ((DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        // The force-attract dialog offers tiers of 10, 30 and 50 against a's balance of 100.
        // rl_do_3 is the tier that shows 100% success.
        until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("成功率100%"), 8000);
        List<String> tiers = Host.texts(Host.dialog().getWindow().getDecorView());
        assertTrue(tiers.containsAll(List.of("10电力", "30电力", "50电力", "成功率100%", "剩余电力：  100")));
        Host.dialog().findViewById(R.id.rl_do_3).performClick();
        // the match closes the flash chat on this side too (no countdown left to clear the chat), and the chat with b follows
        until(q::isFinishing, 8000);
        assertTrue(q.isFinishing());
        // After the 50 tier the pair's relationship is 3, and a has 100 − 50 = 50 left.
        assertEquals(3, relationship(a, b));
        assertEquals(50, electricity(a));
        // gone runs the finished screen's teardown. The ChatAcivity that the app started next is
        // then built from the Intent returned by started.
        gone(q);
        ChatAcivity chat = Robolectric.buildActivity(ChatAcivity.class, started(ChatAcivity.class)).setup().get();
        assertEquals(b.chatCid, chat.getIntent().getStringExtra("chatCid"));
        chat.getMBinding().edTextinput.setText("现在是正式聊天了");
        chat.getMBinding().txSend.performClick();
        assertEquals("现在是正式聊天了", arrived(bIm, a, 0).getTextContent());
        // c: a reset leaves 40, too little for the 50 tier; then c attracts back
        q = join(home, a, c);
        q.getViewBinding().ivTimereset.performClick();
        Host.settle(500);
        ((ReSetTimeDialog) Host.dialog()).getRl_godo().performClick();
        until(() -> "时间回溯成功！".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // rlImg opens the same attract dialog here that rlYq opened in b's chat.
        q.getViewBinding().rlImg.performClick();
        Host.settle(300);
        ((DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        until(() -> Host.dialog() instanceof DoXiYinDialog && "强制吸引".equals(((DoXiYinDialog) Host.dialog()).getTx_do_c().getText().toString()), 8000);
        ((DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.rl_do_3) != null, 8000);
        Host.dialog().findViewById(R.id.rl_do_3).performClick();
        until(() -> "电力值不足".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("电力值不足", ShadowToast.getTextOfLatestToast());
        // Both the balance (40) and the relationship (1) stay unchanged, so a refused force
        // attract alters neither.
        assertEquals(40, electricity(a));
        assertEquals(1, relationship(a, c));
        // c attracting back completes the match from the other side. That closes a's flash chat
        // and starts a ChatAcivity.
        Host.api(c.token, "user/attract", "userId", a.userId);
        until(q::isFinishing, 8000);
        assertTrue(q.isFinishing());
        assertNotNull(started(ChatAcivity.class));
    }

    @Test
    public void exitTellsTheOtherAndExpiredChatsEnd() throws Exception {
        Host.User a = user(), b = user(), c = user(), d = user();
        XinleImUitls bIm = peer(b);
        Activity home = home(a);
        // b: leaving ends it for both
        QuicklyChatAcivity q = join(home, a, b);
        // Back opens the exit dialog, whose exit choice ends the chat for both sides. b is told
        // through module 3, type 3, and a later reset by b gets code 20001.
        q.getViewBinding().llBack.performClick();
        Host.settle(300);
        ((ExitFlashChatDialog) Host.dialog()).getRl_exit().performClick();
        Host.settle(500);
        assertTrue(q.isFinishing());
        interaction(bIm, a, "3", "3");
        assertEquals(20001, Host.api(b.token, "chat/resetFlashChatExpired", "userId", a.userId).get("code").getAsInt());
        gone(q);
        // c: waiting keeps it in the flash list, from where it opens again; it goes when c ends it
        q = join(home, a, c);
        q.getViewBinding().llBack.performClick();
        Host.settle(300);
        ((ExitFlashChatDialog) Host.dialog()).getRl_waite().performClick();
        Host.settle(300);
        gone(q);
        FlashMessageFragment list = flashList(home);
        assertTrue(Host.texts(list.getView()).contains(nick(c)));
        ((RecyclerView) list.getView().findViewById(R.id.rcvMsg)).getChildAt(0).findViewById(R.id.rl_item).performClick();
        q = (QuicklyChatAcivity) Host.follow(home, 500);
        assertEquals(c.chatCid, q.getChatCid());
        assertEquals(q.getStartime() + 300, q.getEndtime());
        q.getViewBinding().llBack.performClick();
        Host.settle(300);
        ((ExitFlashChatDialog) Host.dialog()).getRl_waite().performClick();
        Host.settle(300);
        gone(q);
        // c ends the chat through the server, and a's list must drop c within 3000 ms.
        Host.api(c.token, "chat/terminalFlashChat", "userId", a.userId);
        until(() -> !Host.texts(list.getView()).contains(nick(c)), 3000);
        assertFalse(Host.texts(list.getView()).contains(nick(c)));
        // d: the countdown runs out in the chat, and the list drops it
        q = join(home, a, d);
        // flash confirms the conversation with d is stored as a flash conversation before its time
        // runs out.
        assertTrue(flash(a, d));
        // Idling the main looper for 301 seconds carries the clock past the 300 span. The
        // countdown ends, the game-over flag turns to 1 and its overlay shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        Host.settle(300);
        assertEquals(1, q.getFlaggameover());
        assertEquals(View.VISIBLE, q.getViewBinding().rlGameover.getVisibility());
        // After game over, back finishes the screen directly with no exit dialog, and the stored
        // flash conversation with d is removed.
        q.getViewBinding().llBack.performClick();
        assertTrue(q.isFinishing());
        gone(q);
        assertFalse(flash(a, d));
        assertFalse(Host.texts(list.getView()).contains(nick(d)));
    }

    // ---- the app's side

    private static Host.User user() throws Exception {
        // Phone numbers are 13915 followed by the counter padded to six digits; for example, next
        // 7 gives 13915000007.
        return Host.newUser(String.format("13915%06d", next++), "2", 1, 1);
    }

    private static String nick(Host.User u) {
        // The expected nickname is u plus the phone's last four digits, so 13915000007 gives
        // u0007. Users are recognised by it on cards, in lists and in requests.
        return "u" + u.phone.substring(u.phone.length() - 4);
    }

    private static Activity home(Host.User u) throws Exception {
        // launchAs starts the app with u's saved session, and followTo is given 30000 ms to reach
        // Home.
        Activity a = Host.launchAs(u);
        a = Host.followTo(a, HomeActivity.class, 30000);
        assertTrue(a instanceof HomeActivity);
        return a;
    }

    /** The other one asks; the app's user joins from the request. */
    private QuicklyChatAcivity joined(Host.User a, Host.User b) throws Exception {
        return join(home(a), a, b);
    }

    private static QuicklyChatAcivity join(Activity home, Host.User me, Host.User from) throws Exception {
        // from asks through the server. me accepts in the request screen that opens over home, and
        // the chat screen it then starts is returned.
        Host.api(from.token, "chat/TriggerFlashChat", "userId", me.userId);
        Activity ask = Host.followTo(home, DialogFlashChatRequestInfoActivity.class, 8000);
        ask.findViewById(R.id.tx_jieshouchat).performClick();
        return (QuicklyChatAcivity) Host.follow(ask, 1000);
    }

    private static View card(Activity home, Host.User u) {
        // A one-slot array lets the lambda passed to until record the card it finds.
        View[] found = new View[1];
        until(() -> {
            RecyclerView cards = home.findViewById(R.id.rv_card);
            for (int i = 0; i < cards.getChildCount(); i++) {
                View card = cards.getChildAt(i);
                // Card nicknames are shown with a trailing comma, so the match is on nick plus a
                // comma. A later match in the loop replaces an earlier one.
                if ((nick(u) + ",").equals(((TextView) card.findViewById(R.id.tv_nickname)).getText().toString())) found[0] = card;
            }
            return found[0] != null;
        }, 8000);
        // until returns even when its time runs out, so a card that never appeared is reported
        // here.
        if (found[0] == null) throw new AssertionError("no card of " + nick(u));
        return found[0];
    }

    /** Whether the app keeps a flash conversation with that user. */
    private static boolean flash(Host.User me, Host.User with) {
        for (ConversationData c : App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConverstaionByFromId(with.chatCid, me.userId))
            if (c.getHdType().startsWith("1002@")) return true;
        return false;
    }

    private static FlashMessageFragment flashList(Activity home) {
        ((ViewGroup) home.findViewById(R.id.ll_bottom)).getChildAt(2).performClick();
        Host.settle(300);
        home.findViewById(R.id.rl_right).performClick();
        Host.settle(500);
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment) for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof FlashMessageFragment) return (FlashMessageFragment) c;
        throw new AssertionError("no flash list");
    }

    /** Android destroys a screen that finished. */
    private static void gone(Activity a) {
        // Robolectric does not destroy a finishing activity by itself, so these callbacks are
        // driven by hand to let the screen's teardown code run.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
        Host.settle(300);
    }

    private static void touch(View v, int action) {
        // Down time and event time are both now, at (10, 10) inside the view with no meta state. A
        // down followed later by an up makes one hold.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** The last screen of that class started since the last call (the queue of started screens is emptied), or null. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent last = null;
        // Each getNextStartedActivity call removes one Intent, so the loop drains the queue and
        // keeps the last Intent aimed at that class.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (screen.getName().equals(i.getComponent().getClassName())) last = i;
        return last;
    }

    // ---- the other side and the server

    private XinleImUitls peer(Host.User u) {
        // A second IM client inside the test process, logged in as u. It is stored in peers so
        // that peersLeave can close it.
        XinleImUitls im = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper-local", u.userId, 1);
        peers.add(im);
        return im;
    }

    private static String ext(Host.User u) {
        // The sender card — userId, nickname and an empty avatar — in the shape the app puts into
        // a message's ext.
        return "{\"userInfo\":{\"userId\":\"" + u.userId + "\",\"nickname\":\"" + nick(u) + "\",\"avatar\":\"\"}}";
    }

    /** The data of the interaction (module, type) that reached the other side. */
    private static JsonObject interaction(XinleImUitls im, Host.User from, String module, String type) {
        JsonObject[] found = new JsonObject[1];
        // Repeatedly scans the messages of kind 6 that im holds from `from`. Each ext names a
        // module and a business type, and the data of the last match is kept.
        until(() -> {
            for (MessageContentData m : received(im, from, 6)) {
                JsonObject e = JsonParser.parseString(m.getExt()).getAsJsonObject();
                JsonObject biz = e.getAsJsonObject("business");
                if (module.equals(e.get("module").getAsString()) && type.equals(biz.get("type").getAsString())) found[0] = biz.getAsJsonObject("data");
            }
            return found[0] != null;
        }, 5000);
        // Fails with the module and type named when nothing matched within 5000 ms.
        assertNotNull("no interaction " + module + "/" + type, found[0]);
        return found[0];
    }

    private static int electricity(Host.User u) throws Exception {
        // The balance is read from the user's own details, requested with that user's token.
        return Host.api(u.token, "user/userDetailInfo").getAsJsonObject("data").get("electricity").getAsInt();
    }

    private static int relationship(Host.User me, Host.User other) throws Exception {
        // The relationship as the server reports it to me about other. These tests see 1 after a
        // one-sided attract and 3 after a match.
        return Host.api(me.token, "user/otherUserInfo", "userId", other.userId)
                .getAsJsonObject("data").get("relationship").getAsInt();
    }

}
