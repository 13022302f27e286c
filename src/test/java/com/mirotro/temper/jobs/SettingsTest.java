/*
 * Drives the settings, notice, blacklist, feedback, about and account screens end to end under
 * Robolectric, checking both what the screens show and what the server returns afterwards through
 * Host.api. Each test creates fresh users with Host.newUser, reaches HomeActivity through home(),
 * then walks from screen to screen with tab() and open(). Each of those clicks a view and follows
 * the activity that click started. Host.settle pauses between steps so that network replies, IM
 * messages and pushes arrive before the asserts run. The post() and lastFeedback() helpers call
 * _stub/ endpoints directly, to push bans, cancellations and notices and to read back stored
 * feedback.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.*;
import com.mirotro.temper.bean.BaseCityConfig;
import com.mirotro.temper.dialog.CommonDialog;
import com.mirotro.temper.dialog.CommonImgHeadDialog;
import com.mirotro.temper.dialog.FengjinDialog;
import com.mirotro.temper.dialog.IsNewDialog;
import com.mirotro.temper.view.TwoSelectDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import sdk.xinleim.imconnect.XinleImUitls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, notification settings, blacklist, feedback and report, about and account, forced logout, system notices, push. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** A new process: screens left over from an earlier test no longer hear the app's events. */
    @Before
    public void freshEventBus() throws Exception {
        // The private static singleton field is cleared through reflection, so the next
        // EventBus.getDefault() call builds a new bus instead of returning the one earlier tests
        // registered on.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void settingsChangeNicknameBirthdayCityAndCopyId() throws Exception {
        Host.User a = Host.newUser("13916000101", "1", 1, 1);
        HomeActivity h = home(a);
        // Tab index 3 is the fourth child of the bottom bar, and ivset is the gear on that tab;
        // open() returns whatever activity the click started.
        SettingActivity s = (SettingActivity) open(tab(h, 3), R.id.ivset);
        s.findViewById(R.id.rl_nickname).performClick();
        Host.settle(300);
        EditText et = s.getView().etC;
        // The field's input filter is expected to reject this whole string, so the text stays
        // empty rather than keeping the allowed letters.
        et.setText("ab!");
        assertEquals("", et.getText().toString());
        // This is twelve characters; the assert below expects only the first ten to be saved, so
        // the nickname is cut at ten.
        et.setText("一二三四五六七八九十十一");
        s.getView().txSure.performClick();
        Host.settle(1500);
        assertEquals("一二三四五六七八九十", text(s, R.id.tx_nickName));

        s.findViewById(R.id.rl_age).performClick();
        Dialog picker = Host.dialog();
        // A drag of 100000 px towards the first item overshoots any wheel length, so the first
        // wheel lands on its first entry, which the assert expects to give 1900-01-01.
        swipe(views(picker.getWindow().getDecorView(), WheelPicker.class).get(0), 100000);
        picker.findViewById(R.id.tv_confirm).performClick();
        Host.settle(1500);
        assertEquals("1900-01-01", text(s, R.id.tx_age));

        // With no saved city, clicking the city row opens the two-wheel picker; the next test
        // shows the other branch.
        App.getInstance().setCity(null);
        s.findViewById(R.id.rl_city).performClick();
        Host.settle(500);
        TwoSelectDialog c = views(s.getWindow().getDecorView(), TwoSelectDialog.class).get(0);
        // Negative drags move towards the last item, so both wheels end on their last entries.
        swipe(c.getWheelleft(), -100000);
        swipe(c.getWheelright(), -100000);
        // The expected city is the last city of the last group in the raw city resource, which
        // matches both wheels dragged to their ends.
        BaseCityConfig cfg = new Gson().fromJson(new InputStreamReader(s.getResources().openRawResource(R.raw.citysshow)), BaseCityConfig.class);
        List<String> last = cfg.getData().get(cfg.getData().size() - 1).citys;
        c.getTvSave().performClick();
        Host.settle(1500);
        assertEquals(last.get(last.size() - 1), text(s, R.id.tx_city));

        s.findViewById(R.id.tx_copy).performClick();
        JsonObject me = Host.api(a.token, "user/userDetailInfo").getAsJsonObject("data");
        // The copy button puts the account on the clipboard, so the clipboard must equal the
        // server's account field.
        assertEquals(me.get("account").getAsString(), ((ClipboardManager) s.getSystemService("clipboard")).getText().toString());
        assertEquals("一二三四五六七八九十", me.get("nickname").getAsString());
        assertEquals("1900-01-01", me.get("birthday").getAsString());
        assertEquals(last.get(last.size() - 1), me.get("city").getAsString());

        // Closing settings and switching away to tab 0 and back to tab 3 makes the profile tab
        // show the new data before the homepage is opened.
        s.finish();
        tab(h, 0);
        Activity profile = open(tab(h, 3), R.id.tx_gotohomepage);
        // The homepage shows the name followed by a full-width comma, so the expected text adds
        // that comma after the ten saved characters.
        assertEquals("一二三四五六七八九十，", text(profile, R.id.tx_name));
        assertEquals(me.get("age").getAsString(), text(profile, R.id.tx_age));
    }

    @Test
    public void cityWithNoneSavedTakesTheCurrentCity() throws Exception {
        Host.User a = Host.newUser("13916000102", "1", 1, 1);
        HomeActivity h = home(a);
        SettingActivity s = (SettingActivity) open(tab(h, 3), R.id.ivset);
        // With a current city already set, the click saves it directly; the assert that no
        // TwoSelectDialog exists proves the picker was skipped.
        App.getInstance().setCity("杭州市");
        s.findViewById(R.id.rl_city).performClick();
        Host.settle(1500);
        assertTrue(views(s.getWindow().getDecorView(), TwoSelectDialog.class).isEmpty());
        assertEquals("杭州市", text(s, R.id.tx_city));
        assertEquals("杭州市", Host.api(a.token, "user/userDetailInfo").getAsJsonObject("data").get("city").getAsString());
    }

    @Test
    public void noticeTogglesSilenceSoundsAndFlashRequests() throws Exception {
        Host.User a = Host.newUser("13916000201", "1", 1, 1), b = Host.newUser("13916000202", "2", 1, 1);
        String idea = idea(a);
        HomeActivity h = home(a);
        Activity n = open(open(tab(h, 3), R.id.ivset), R.id.rl_tzgl);
        // Clicking each of the three switches once turns it off; a sum of 0 means all three status
        // flags on HomeActivity are 0.
        for (int id : new int[]{R.id.iv_msgcheck, R.id.iv_noticecheck, R.id.iv_flashchatcheck}) n.findViewById(id).performClick();
        assertEquals(0, h.getStatusmsg() + h.getStatusnotice() + h.getStatusflashchat());
        // A second IM client logged in as b, so the messages below arrive from b; exitIm in the
        // finally block closes it even when an assert fails.
        XinleImUitls im = new XinleImUitls(RuntimeEnvironment.getApplication(), App.getInstance().getBaseConfig().getChat().getAppId(), b.userId, 1);
        try {
            Host.settle(1000);
            // The current player is kept so that assertSame can prove no sound created a new
            // player while the switches were off.
            MediaPlayer quiet = h.getPlayer();
            im.sendTextMessage("hi", a.chatCid, null, null);
            Host.api(b.token, "opinion/like", "id", idea);
            Host.api(b.token, "chat/TriggerFlashChat", "userId", a.userId);
            Host.settle(3000);
            // While silenced, the message is still stored and notification 1 is still posted, but
            // no sound plays and no flash-chat screen starts.
            assertTrue(App.getInstance().getXinleImUitls().getMessageByChatUserId(b.chatCid).stream().anyMatch(m -> "hi".equals(m.getTextContent())));
            assertNotNull(shadowOf((NotificationManager) h.getSystemService("notification")).getNotification(1));
            assertSame(quiet, h.getPlayer());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Only the message and flash-chat switches are turned back on, so the next message
            // must create a new player loaded with the message sound.
            n.findViewById(R.id.iv_msgcheck).performClick();
            n.findViewById(R.id.iv_flashchatcheck).performClick();
            im.sendTextMessage("hi again", a.chatCid, null, null);
            Host.settle(1500);
            assertNotSame(quiet, h.getPlayer());
            assertEquals(source(h.getFileDescriptormsg()), shadowOf(h.getPlayer()).getDataSource());
            // The earlier flash chat is ended before a new one is triggered, so this request opens
            // the request screen now that its switch is on again.
            Host.api(b.token, "chat/terminalFlashChat", "userId", a.userId);
            Host.api(b.token, "chat/TriggerFlashChat", "userId", a.userId);
            assertEquals(DialogFlashChatRequestInfoActivity.class, Host.follow(h, 1500).getClass());
        } finally {
            im.exitIm();
        }
    }

    @Test
    public void blacklistKeepsMessagesAndIdeasAwayUntilUnblocked() throws Exception {
        Host.User a = Host.newUser("13916000301", "1", 1, 1), b = Host.newUser("13916000302", "2", 1, 1);
        Host.api(b.token, "opinion/release", "moodId", "1", "wannaId", "1", "content", "idea of b");
        // The block is set through the API before the app opens, so the feed check and the IM
        // check both start from the blocked state.
        Host.api(a.token, "backList/set", "userId", b.userId);
        assertFalse(feed(a).contains("idea of b"));
        HomeActivity h = home(a);
        XinleImUitls im = new XinleImUitls(RuntimeEnvironment.getApplication(), App.getInstance().getBaseConfig().getChat().getAppId(), b.userId, 1);
        try {
            Host.settle(1000);
            im.sendTextMessage("while blocked", a.chatCid, null, null);
            Host.settle(1500);
            // An empty local conversation means the message from the blocked user was dropped and
            // never stored.
            assertTrue(conversation(a, b).isEmpty());
            Activity list = open(open(tab(h, 3), R.id.ivset), R.id.rl_blacklist);
            Host.settle(1000);
            assertTrue(Host.texts(list.getWindow().getDecorView()).contains("u0302"));
            list.findViewById(R.id.tx_unblack).performClick();
            ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
            Host.settle(1500);
            // The no-data view becoming visible shows that the only entry was removed after the
            // confirm button was clicked.
            assertEquals(View.VISIBLE, list.findViewById(R.id.rl_nodata).getVisibility());
            assertTrue(feed(a).contains("idea of b"));
            im.sendTextMessage("after unblock", a.chatCid, null, null);
            Host.settle(1500);
            assertEquals("after unblock", conversation(a, b).get(0).getContent());
        } finally {
            im.exitIm();
        }
    }

    @Test
    public void feedbackNeedsAnImageThenUploadsAndSends() throws Exception {
        Host.User a = Host.newUser("13916000401", "1", 1, 1);
        HomeActivity h = home(a);
        FeedBackActivity f = (FeedBackActivity) open(open(tab(h, 3), R.id.ivset), R.id.rl_feedback);
        ((EditText) f.findViewById(R.id.ed_c)).setText("feedback text");
        // A submit without an image must stop at the toast; nothing is sent yet.
        f.findViewById(R.id.tx_commit).performClick();
        assertEquals("请至少选择一张相关图片！", ShadowToast.getTextOfLatestToast());
        pickImage(f);
        f.findViewById(R.id.tx_commit).performClick();
        // The longer wait covers uploading the picture before the feedback itself is sent.
        Host.settle(4000);
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
        JsonObject fb = lastFeedback();
        assertEquals("feedback text", fb.get("content").getAsString());
        assertEquals(a.userId, fb.get("userId").getAsString());
        // A 200 response for the stored image URL proves the upload reached the server, not just
        // the reference to it.
        assertEquals(200, status(fb.getAsJsonArray("images").get(0).getAsString()));
    }

    @Test
    public void reportFromAnIdeaNamesTheUser() throws Exception {
        Host.User a = Host.newUser("13916000501", "1", 1, 1), b = Host.newUser("13916000502", "2", 1, 1);
        Host.api(b.token, "opinion/release", "moodId", "1", "wannaId", "1", "content", "idea to report");
        HomeActivity h = home(a);
        tab(h, 1);
        // The tab whose label matches this text is clicked, switching the feed to newest posts so
        // that b's fresh idea is listed.
        for (TextView t : views(h.getWindow().getDecorView(), TextView.class)) if ("最新".contentEquals(t.getText())) t.performClick();
        Host.settle(1500);
        // Only the first visible more button is clicked; the break keeps a second item from
        // opening another dialog.
        for (View v : views(h.getWindow().getDecorView(), View.class)) if (v.getId() == R.id.iv_more && v.isShown()) { v.performClick(); break; }
        Host.settle(300);
        Host.dialog().findViewById(R.id.tv_report).performClick();
        FeedBackActivity f = (FeedBackActivity) Host.follow(h, 500);
        // Reaching feedback from the report menu turns it into a report form that names the
        // reported user.
        assertEquals("u0502", text(f, R.id.tx_jubaoxinxi));
        ((EditText) f.findViewById(R.id.ed_c)).setText("report text");
        pickImage(f);
        f.findViewById(R.id.tx_commit).performClick();
        Host.settle(4000);
        assertEquals("举报成功!", ShadowToast.getTextOfLatestToast());
        JsonObject fb = lastFeedback();
        assertEquals("report text", fb.get("content").getAsString());
        assertEquals(b.userId, fb.get("reportedUserId").getAsString());
    }

    @Test
    public void aboutChecksVersionDownloadsAndShowsAgreements() throws Exception {
        Host.User a = Host.newUser("13916000601", "1", 1, 1);
        HomeActivity h = home(a);
        Activity about = open(open(tab(h, 3), R.id.ivset), R.id.rl_about);
        // The property is set only around the update click and cleared in finally, so later tests
        // run without it.
        System.setProperty("stub.upgradeVersion", "9.9.9");
        try {
            about.findViewById(R.id.rl_update).performClick();
            Host.settle(1500);
        } finally {
            System.clearProperty("stub.upgradeVersion");
        }
        IsNewDialog d = (IsNewDialog) Host.dialog();
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("版本号：v9.9.9"));
        d.findViewById(R.id.tx_toupdate).performClick();
        Host.settle(2000);
        assertFalse(d.isShowing());
        // The download is written to the external cache as appupdate.apk; a nonzero length shows
        // bytes actually arrived.
        assertTrue(new File(about.getExternalCacheDir(), "appupdate.apk").length() > 0);
        Activity web = open(about, R.id.rl_userxy);
        // Each agreement row opens the WebView screen with the URL taken from the app's base
        // config.
        assertEquals(App.getInstance().getBaseConfig().getProtocol().getUserAgreement(), shadowOf((android.webkit.WebView) web.findViewById(R.id.wbv)).getLastLoadedUrl());
        web = open(about, R.id.rl_ysxy);
        assertEquals(App.getInstance().getBaseConfig().getProtocol().getPrivacy(), shadowOf((android.webkit.WebView) web.findViewById(R.id.wbv)).getLastLoadedUrl());
    }

    @Test
    public void cancellingTheAccountEndsItOnTheServer() throws Exception {
        Host.User a = Host.newUser("13916000701", "1", 1, 1);
        HomeActivity h = home(a);
        // The about screen and CancellationActivity both have a view with this id: open() clicks
        // the one on about, and the next click presses the one inside the cancellation screen.
        Activity c = open(open(open(tab(h, 3), R.id.ivset), R.id.rl_about), R.id.tx_zhuxiao);
        assertEquals(CancellationActivity.class, c.getClass());
        c.findViewById(R.id.tx_zhuxiao).performClick();
        ((CommonDialog) Host.dialog()).getTv_ok().performClick();
        Activity end = Host.follow(c, 1500);
        assertEquals(LoginAcivity.class, end.getClass());
        // The cancellation must also finish HomeActivity and clear the stored token, and the
        // server must then answer the old token with code 1001.
        assertTrue(h.isFinishing());
        assertEquals("", com.blankj.utilcode.util.SPUtils.getInstance().getString("token"));
        assertEquals(1001, Host.api(a.token, "user/userDetailInfo").get("code").getAsInt());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        Host.User a = Host.newUser("13916000801", "1", 1, 1);
        HomeActivity h = home(a);
        SettingActivity s = (SettingActivity) open(tab(h, 3), R.id.ivset);
        s.findViewById(R.id.tx_exit).performClick();
        ((CommonDialog) Host.dialog()).getTv_ok().performClick();
        assertEquals(LoginAcivity.class, Host.follow(s, 1000).getClass());
        // Both screens finishing shows that logout clears the whole back stack, not only the
        // settings screen.
        assertTrue(h.isFinishing() && s.isFinishing());
        assertEquals("", com.blankj.utilcode.util.SPUtils.getInstance().getString("token"));
    }

    @Test
    public void secondLoginElsewhereKicksThisOne() throws Exception {
        Host.User a = Host.newUser("13916000901", "1", 1, 1);
        HomeActivity h = home(a);
        // The property has the form host:port; it is split on the colon to open a raw socket to
        // the IM server.
        String[] im = System.getProperty("temper.im").split(":");
        try (Socket other = new Socket(im[0], Integer.parseInt(im[1]))) { // another device's IM client
            // One line of JSON that logs the same user in as a second client; the server is
            // expected to kick the app's session.
            other.getOutputStream().write(("{\"op\":\"login\",\"appId\":\"" + App.getInstance().getBaseConfig().getChat().getAppId()
                    + "\",\"userId\":\"" + a.userId + "\"}\n").getBytes(StandardCharsets.UTF_8));
            // Waits up to 8000 ms for the kick to reach the app and start the logout dialog.
            Activity d = Host.followTo(h, DialogLogOutActivity.class, 8000);
            assertEquals(DialogLogOutActivity.class, d.getClass());
            assertEquals("", com.blankj.utilcode.util.SPUtils.getInstance().getString("token"));
            d.findViewById(R.id.tx_ok).performClick();
            assertEquals(LoginAcivity.class, Host.follow(d, 1000).getClass());
        }
    }

    @Test
    public void banAndCancellationPushedAsInteractionsEndTheSession() throws Exception {
        Host.User a = Host.newUser("13916000902", "1", 1, 1);
        HomeActivity h = home(a);
        // The ban push sends the app straight to login, finishing home and showing the ban dialog
        // there.
        post("_stub/ban?userId=" + a.userId);
        Activity login = Host.follow(h, 1500);
        assertEquals(LoginAcivity.class, login.getClass());
        assertTrue(h.isFinishing());
        assertTrue(Host.dialog() instanceof FengjinDialog);

        Host.User b = Host.newUser("13916000903", "1", 1, 1);
        h = home(b);
        // The cancellation push instead opens the logout dialog with its own message.
        post("_stub/cancel?userId=" + b.userId);
        Activity d = Host.follow(h, 1500);
        assertEquals(DialogLogOutActivity.class, d.getClass());
        assertEquals("该账号已被注销", text(d, R.id.txcontent));
    }

    @Test
    public void systemNoticesOpenLinkProfileAndIdeaAndRefreshLive() throws Exception {
        Host.User a = Host.newUser("13916001001", "1", 1, 1), b = Host.newUser("13916001002", "2", 1, 1);
        String idea = idea(a);
        Host.api(b.token, "ideacomment/release", "ideaId", idea, "content", "nice");
        // The notice carries an image and a link, so the list row has both a picture area and a
        // web link to test.
        post("_stub/notice?userId=" + a.userId + "&content=welcome&image=icon/system.png&link=" + System.getProperty("temper.baseUrl") + "page/privacy.html");
        HomeActivity h = home(a);
        tab(h, 2);
        View row = null;
        // The loop keeps the last visible row with this id; if none matched, row stays null and
        // the click throws.
        for (View v : views(h.getWindow().getDecorView(), View.class)) if (v.getId() == R.id.rl_item && v.isShown()) row = v;
        row.performClick();
        Activity list = Host.follow(h, 1000);
        assertEquals(SystemListActivity.class, list.getClass());
        List<String> texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("welcome"));
        // Clicking the notice's image area opens WebViewShowAcivity.
        list.findViewById(R.id.ll_imgc).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewShowAcivity.class.getName(), web.getComponent().getClassName());
        TextView name = null;
        for (TextView t : views(list.getWindow().getDecorView(), TextView.class)) if (t.getId() == R.id.tx_p_name && t.isShown()) name = t;
        // The name line holds clickable spans: the first opens the commenter's profile with uid,
        // and the second opens the idea detail with an int idea_id.
        ClickableSpan[] spans = ((Spanned) name.getText()).getSpans(0, name.length(), ClickableSpan.class);
        spans[0].onClick(name);
        Intent person = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(b.userId, person.getStringExtra("uid"));
        spans[1].onClick(name);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Integer.parseInt(idea), detail.getIntExtra("idea_id", 0));

        Host.api(b.token, "opinion/like", "id", idea);
        // Host.until polls the condition for up to 8000 ms, because the like arrives by push while
        // the list is open.
        Host.until(() -> Host.texts(list.getWindow().getDecorView()).toString().contains("点赞了你的想法"), 8000);
        texts = Host.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("点赞了你的想法"));
        // an operator's notice shows in the open list, and on the Messages tab with its count
        post("_stub/notice?userId=" + a.userId + "&content=maintenance");
        Host.until(() -> Host.texts(list.getWindow().getDecorView()).contains("maintenance") && Host.texts(h.getWindow().getDecorView()).contains("maintenance"), 8000);
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("maintenance"));
        assertTrue(Host.texts(h.getWindow().getDecorView()).contains("maintenance"));
    }

    @Test
    public void pushOfALikeNotifiesOpensItsScreenAndCountsUnread() throws Exception {
        Host.User a = Host.newUser("13916001101", "1", 1, 1), b = Host.newUser("13916001102", "2", 1, 1);
        String idea = idea(a);
        HomeActivity h = home(a);
        Host.settle(1500);
        MediaPlayer quiet = h.getPlayer();
        Host.api(b.token, "opinion/like", "id", idea);
        Host.settle(3000);
        // A single like makes the unread badge read 1.
        assertEquals("1", text(h, R.id.tx_count));
        assertNotSame(quiet, h.getPlayer());
        // The new player must be loaded with the system-message sound, built into a DataSource the
        // same way as in source().
        assertEquals(source(h.getFileDescriptorsystemmsg()), shadowOf(h.getPlayer()).getDataSource());
        NotificationManager nm = (NotificationManager) h.getSystemService("notification");
        // Sending the notification's PendingIntent imitates tapping it; type 2 is the value the
        // like list is opened with.
        shadowOf(nm).getNotification(1).contentIntent.send();
        Activity list = Host.follow(h, 1000);
        assertEquals(AttractListActivity.class, list.getClass());
        assertEquals(2, list.getIntent().getIntExtra("type", 0));
    }

    // ---- helpers

    private static HomeActivity home(Host.User u) throws Exception {
        // launchAs starts the app signed in as u; followTo waits up to 30 s for HomeActivity to be
        // reached.
        Activity a = Host.launchAs(u);
        a = Host.followTo(a, HomeActivity.class, 30000);
        Host.settle(500);
        return (HomeActivity) a;
    }

    /**
     * Clicks the i-th child of the bottom bar and returns the same activity, so calls can chain
     * into open().
     */
    private static Activity tab(HomeActivity h, int i) {
        ((ViewGroup) h.findViewById(R.id.ll_bottom)).getChildAt(i).performClick();
        Host.settle(800);
        return h;
    }

    /**
     * The last visible view with the id wins; if none is shown, v stays null and the click throws
     * a NullPointerException.
     */
    private static Activity open(Activity from, int id) throws Exception {
        View v = null;
        for (View x : views(from.getWindow().getDecorView(), View.class)) if (x.getId() == id && x.isShown()) v = x;
        v.performClick();
        return Host.follow(from, 500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first, pre-order walk that includes the root view itself, so the results follow
     * on-screen tree order.
     */
    private static <T> List<T> views(View v, Class<T> c) {
        List<T> out = new ArrayList<>();
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), c));
        return out;
    }

    /** A finger drag on a wheel by dy pixels (positive: towards the first item). */
    private static void swipe(View wheel, float dy) {
        // All three events share x = 10: down at y 0, then move and up at y dy, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, dy, 0));
    }

    /** Answers the gallery the screen opened with one picture, as the picker does. */
    private static void pickImage(Activity a) throws Exception {
        View add = null;
        for (View v : views(a.getWindow().getDecorView(), View.class)) if (v.getId() == R.id.im_add) add = v;
        add.performClick();
        // The result answers the exact intent the screen asked with, so its request code matches
        // what the screen expects.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40×40 PNG is written so that the upload has an actual file to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        m.setCompressPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // The picked list is returned under the extra key that the picture selector's result uses.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
    }

    private static DataSource source(android.content.res.AssetFileDescriptor fd) {
        // Built from the same descriptor, offset and length the player is given, so it equals the
        // player's DataSource for the same sound.
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    private static String idea(Host.User u) throws Exception {
        // Releases an idea for u and returns the new idea's id, as a string, from the response
        // data.
        return Host.api(u.token, "opinion/release", "moodId", "1", "wannaId", "1", "content", "idea of " + u.phone).getAsJsonObject("data").get("id").getAsString();
    }

    private static List<sdk.xinleim.roomdata.ConversationData> conversation(Host.User me, Host.User peer) {
        // Looks up stored conversation rows from the peer's chat id to me.
        return App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConverstaionByFromId(peer.chatCid, me.userId);
    }

    private static String feed(Host.User u) throws Exception {
        // Returns the whole response as a string, so contains() finds a text anywhere in it.
        return Host.api(u.token, "opinion/list", "type", "2", "lastId", "0").toString();
    }

    private static String post(String path) throws Exception {
        // A POST with no body; reading the input stream throws on an error status, which fails the
        // calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("temper.baseUrl") + path).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    private static int status(String url) throws Exception {
        // Relative paths are resolved under media/ on the base URL, while full URLs are used as
        // they are.
        return ((HttpURLConnection) new URL(url.startsWith("http") ? url : System.getProperty("temper.baseUrl") + "media/" + url).openConnection()).getResponseCode();
    }

    private static JsonObject lastFeedback() throws Exception {
        try (InputStream in = new URL(System.getProperty("temper.baseUrl") + "_stub/feedback").openStream()) {
            // The last element is taken as the feedback just sent; an empty array makes get()
            // throw.
            var all = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }
}
