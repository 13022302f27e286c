/*
 * Robolectric tests drive the chat screen as user a, while a second IM client built in peer acts
 * as user b and sends, receives and acknowledges messages from the other end. Each test creates
 * its own users, calls peer before openChat, checks what b's client stored or what a's screen
 * shows, and ends with exitIm on the peer. The fields are shared between helpers and tests: cmds
 * and peerOnline are written from the peer's listener, and home is set by openChat and reused to
 * reach the conversation list and the match heads. Message types are compared by number
 * throughout: 0 text, 2 location, 3 image, 4 voice, 5 video and 6 invitation card, as the history
 * assertion and the send calls pair them.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.ChatAcivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.MapShowActvity;
import com.mirotro.temper.activity.VedioPlayActivity;
import com.mirotro.temper.dialog.CommonDialog;
import com.mirotro.temper.dialog.CommonImgHeadDialog;
import com.mirotro.temper.dialog.HaoganduDialog;
import com.mirotro.temper.view.PhotoDialog;
import com.mirotro.temper.adapter.ChatMessagedapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import sdk.xinleim.imconnect.XinleImUitls;
import sdk.xinleim.netutil.OnReviceveMessageLister;
import sdk.xinleim.roomdata.MessageContentData;
import com.freddy.im.protobuf.Probufxinleimmessage;

import static com.mirotro.temper.Host.arrived;
import static com.mirotro.temper.Host.back;
import static com.mirotro.temper.Host.frame;
import static com.mirotro.temper.Host.received;
import static com.mirotro.temper.Host.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives the bitmaps created, compressed and decoded here real pixels, which
 * the width check on the video cover depends on. The qualifiers fix the screen size so layouts
 * measure the same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    /**
     * Each entry is the act and param of a command b's client received, joined by a space. JUnit
     * makes a new instance per test method, so the list holds only the current test's commands.
     */
    final List<String> cmds = new ArrayList<>();
    /**
     * Set from the peer's connect callback and read by a polling lambda; volatile makes that write
     * visible if the callback runs on another thread.
     */
    volatile boolean peerOnline;
    /**
     * The home activity from the latest openChat call, kept so tests can return to the
     * conversation list or open another match's head.
     */
    Activity home;

    @Test
    public void everyMessageTypeReachesTheOtherSide() throws Exception {
        // Every test uses its own phone numbers, so accounts, relations and stored messages never
        // carry over between tests.
        Host.User a = Host.newUser("13914000001", "1", 1, 1), b = Host.newUser("13914000002", "2", 1, 1);
        // The peer must exist before the chat opens: its mutual attract calls make the pair a
        // match, and openChat taps the first head in the match strip.
        XinleImUitls bIm = peer(a, b);
        ChatAcivity chat = openChat(a);
        // text with an emoji from the panel
        ((EditText) chat.findViewById(R.id.ed_textinput)).setText("你好");
        chat.findViewById(R.id.iv_morecz).performClick();
        // Waiting lets the emoji list lay out; child 0 of the RecyclerView does not exist before
        // that.
        Host.settle(300);
        ((RecyclerView) chat.findViewById(R.id.rc_emoji)).getChildAt(0).findViewById(R.id.tx_emoji).performClick();
        chat.findViewById(R.id.tx_send).performClick();
        // The expected text is the typed text with the first emoji of the panel appended at its
        // end.
        assertEquals("你好😀", arrived(bIm, a, 0).getTextContent());
        // voice: held to record, then uploaded and sent
        chat.findViewById(R.id.iv_voice).performClick();
        Host.settle(500);
        View hold = chat.findViewById(R.id.rl_touch_torecord);
        // A press held about 2.6 s before release; the sent duration is then at least 2, and the
        // uploaded bytes must equal the local recording.
        hold.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        Host.settle(2600);
        hold.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        MessageContentData voice = arrived(bIm, a, 4);
        assertArrayEquals(Files.readAllBytes(new File(chat.getVoicePath()).toPath()), fetch(voice.getFile_url()));
        assertTrue(voice.getDuration() >= 2);
        // The duration the screen keeps as a string must match the number carried by the message.
        assertEquals(chat.getVoicetime(), "" + voice.getDuration());
        // two images at once, then a video with its cover (what the gallery hands back)
        File i1 = image(Color.RED, 40, 30, "i1.jpg"), i2 = image(Color.BLUE, 30, 40, "i2.jpg");
        pick(chat, media(i1, 40, 30), media(i2, 30, 40));
        // The order of received rows follows the order of the picked files, which the two byte
        // checks after this rely on.
        until(() -> received(bIm, a, 3).size() == 2, 8000);
        assertArrayEquals(Files.readAllBytes(i1.toPath()), fetch(received(bIm, a, 3).get(0).getFile_url()));
        assertArrayEquals(Files.readAllBytes(i2.toPath()), fetch(received(bIm, a, 3).get(1).getFile_url()));
        // A 3000 ms clip is sent with duration 3 in seconds, and its cover is the 32 px wide green
        // first frame registered by video.
        File v = video(3000, bitmap(Color.GREEN, 32, 48));
        pick(chat, media(v, 32, 48));
        MessageContentData video = arrived(bIm, a, 5);
        assertArrayEquals(Files.readAllBytes(v.toPath()), fetch(video.getFile_url()));
        assertEquals(32, BitmapFactory.decodeStream(new URL(video.getThumbnail()).openStream()).getWidth());
        assertEquals(3, video.getDuration());
        // an image and a video picked together, the video last: both go
        pick(chat, media(i1, 40, 30), media(v, 32, 48));
        // Counts add up across picks: images go from 2 to 3 and videos from 1 to 2, so neither
        // file of the mixed pick was dropped.
        until(() -> received(bIm, a, 3).size() == 3 && received(bIm, a, 5).size() == 2, 8000);
        assertEquals(3, received(bIm, a, 3).size());
        // a location: searched, then sent from the picker with a map snapshot
        chat.findViewById(R.id.rl_location).performClick();
        Host.choosePlace(chat, "外滩");
        MessageContentData place = arrived(bIm, a, 2);
        // The search for 外滩 must resolve to these coordinates; getLauti carries the latitude and
        // getLangti the longitude.
        assertEquals(Arrays.asList("31.237015", "121.490317", "外滩"), Arrays.asList(place.getLauti(), place.getLangti(), place.getAddress()));
        JSONObject where = JSON.parseObject(place.getExt()).getJSONObject("location");
        assertEquals("外滩", where.getString("detailAddress"));
        assertNotNull(BitmapFactory.decodeStream(new URL(where.getString("snapshot")).openStream()));
        // an idea card
        Host.postJson(a, "opinion/release", "{\"moodId\":2,\"wannaId\":3,\"content\":\"今天想去看海\",\"mediasType\":1,"
                + "\"medias\":[{\"mediaType\":1,\"path\":\"" + received(bIm, a, 3).get(0).getFile_url() + "\",\"width\":40,\"height\":30}]}");
        Host.shareFirstIdea(chat, chat.findViewById(R.id.rl_idear));
        // The card travels as a second text-type message from a, with placeholder text and the
        // opinion itself inside ext.
        until(() -> received(bIm, a, 0).size() == 2, 5000);
        MessageContentData idea = received(bIm, a, 0).get(1);
        assertEquals("[想法]", idea.getTextContent());
        assertEquals("今天想去看海", JSON.parseObject(idea.getExt()).getJSONObject("opinion").getString("content"));
        // Disconnects b's client; every test ends this way.
        bIm.exitIm();
    }

    @Test
    public void theOtherSidesMessagesShowPlayAndStay() throws Exception {
        Host.User a = Host.newUser("13914000003", "1", 1, 1), b = Host.newUser("13914000004", "2", 1, 1);
        XinleImUitls bIm = peer(a, b);
        ChatAcivity chat = openChat(a);
        // The userInfo block b's messages carry, so a's screen can show b's nickname, later found
        // as u0004 in the conversation list.
        String ext = "{\"userInfo\":{\"userId\":\"" + b.userId + "\",\"nickname\":\"u0004\",\"avatar\":\"\"}}";
        // typing: one notice for a burst of keys, and the other side's shows in the title
        EditText ed = chat.findViewById(R.id.ed_textinput);
        ed.setText("早");
        // Two quick edits form one burst, so exactly one typing command may reach b before the
        // send.
        ed.setText("早上好");
        chat.findViewById(R.id.tx_send).performClick();
        MessageContentData mine = arrived(bIm, a, 0);
        assertEquals(1, cmds.stream().filter(c -> c.startsWith("temperInput")).count());
        // With an empty param the command still sets a's title to the typing notice.
        bIm.sendCmDMessage("temperInput", a.chatCid, "");
        until(() -> "对方正在输入..".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()), 5000);
        // read receipts both ways; the other side acknowledges every unread row it holds from this one, as ChatAcivity does,
        // the server's match message among them, which this side never sent
        List<String> unread = new ArrayList<>();
        // Ids are collected with quotes so the join below forms a JSON string array.
        for (MessageContentData m : bIm.getMessageByChatUserId(a.chatCid)) if (!m.isMysend() && !m.isIsread()) unread.add("\"" + m.getMsg_id() + "\"");
        // More than one unread row is expected, because b also holds the server's match message
        // next to a's text.
        assertTrue(unread.size() > 1 && unread.contains("\"" + mine.getMsg_id() + "\""));
        bIm.sendCmDMessage("temperReadAck", a.chatCid, "{\"messageIds\":[" + String.join(",", unread) + "]}");
        bIm.sendTextMessage("早上好呀", a.chatCid, ext, null);
        // The second command b waits for is the read ack a's screen sends once b's text is shown.
        until(() -> Host.texts(chat.getWindow().getDecorView()).contains("已读") && cmds.size() > 1, 5000);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("早上好呀"));
        // On b's side the only row b sent itself is 早上好呀, so findFirst yields that id, and a must
        // acknowledge exactly that one.
        String theirs = bIm.getMessageByChatUserId(a.chatCid).stream().filter(MessageContentData::isMysend).findFirst().get().getMsg_id();
        assertTrue(cmds.toString(), cmds.contains("temperReadAck {\"messageIds\":[\"" + theirs + "\"]}"));
        // a voice message plays
        bIm.sendVoiceMessage(1, a.chatCid, upload("audio/b.mp3", "b's voice".getBytes()), null, 3, ext);
        until(() -> last(chat, 4) != null, 5000);
        View voice = last(chat, 4);
        voice.findViewById(R.id.rl_voice).performClick();
        // The playing indicator inside the row turns visible, and the adapter's shared player must
        // report playing.
        until(() -> voice.findViewById(R.id.ll_v_p).getVisibility() == View.VISIBLE, 5000);
        assertTrue(((ChatMessagedapter) ((RecyclerView) chat.findViewById(R.id.rcv)).getAdapter()).getMPlayer().isPlaying());
        // an image opens in the photo viewer
        bIm.sendImageInfo(2, a.chatCid, upload("img/b.jpg", Files.readAllBytes(image(Color.YELLOW, 30, 40, "b.jpg").toPath())), 30, 40, ext);
        until(() -> last(chat, 3) != null, 5000);
        last(chat, 3).findViewById(R.id.ivtu2).performClick();
        Host.settle(300);
        // The viewer is a fragment, so it is found among the activity's fragments rather than as a
        // dialog.
        PhotoDialog viewer = (PhotoDialog) chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PhotoDialog).findFirst().get();
        // Passing null data to upload builds the same address without uploading again; the
        // viewer's list holds exactly that one address.
        assertEquals(Collections.singletonList(upload("img/b.jpg", null)), viewer.getArguments().getStringArrayList("imageData"));
        viewer.dismiss();
        // a video plays in the player, fetched from the media server
        String clip = upload("video/b.mp4", "b's clip".getBytes());
        bIm.sendVedioInfo(3, a.chatCid, upload("img/bcover.jpg", Files.readAllBytes(image(Color.GREEN, 30, 40, "bc.jpg").toPath())), clip, 30, 40, 4, ext);
        until(() -> last(chat, 5) != null, 5000);
        last(chat, 5).findViewById(R.id.iv_vflag).performClick();
        // Tapping the video flag starts the player screen, and it gets the clip address under
        // playurl.
        Activity player = Host.follow(chat, 300);
        assertEquals(VedioPlayActivity.class, player.getClass());
        assertEquals(clip, player.getIntent().getStringExtra("playurl"));
        File cache = new File(player.getCacheDir(), "video-cache");
        // The download counts as finished once the cache holds a single file that no longer ends
        // in .tmp; its bytes must equal the uploaded clip.
        until(() -> cache.list() != null && cache.list().length == 1 && !cache.list()[0].endsWith(".tmp"), 5000);
        assertArrayEquals("b's clip".getBytes(), Files.readAllBytes(cache.listFiles()[0].toPath()));
        player.finish();
        // a location opens on the map
        bIm.sendLocation(a.chatCid, "121.49", "31.24", "外滩", ext.replace("}}", "},\"location\":{\"detailAddress\":\"中山东一路\",\"snapshot\":\"\"}}"), null);
        until(() -> last(chat, 2) != null, 5000);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).containsAll(Arrays.asList("外滩", "中山东一路")));
        last(chat, 2).findViewById(R.id.ll_location).performClick();
        Activity map = Host.follow(chat, 300);
        assertEquals(MapShowActvity.class, map.getClass());
        // The map screen receives the latitude, 31.24, under wd.
        assertEquals("31.24", map.getIntent().getStringExtra("wd"));
        map.finish();
        // the history is there on reopening, from the conversation list
        chat.finish();
        // Finishing the chat returns to home; the wait lets the conversation list refresh with b's
        // nickname.
        Host.settle(500);
        RecyclerView conversations = home.findViewById(R.id.rcvMsg);
        assertTrue(Host.texts(conversations).contains("u0004"));
        conversations.getChildAt(0).findViewById(R.id.rl_item).performClick();
        ChatAcivity again = (ChatAcivity) Host.follow(home, 300);
        List<String> history = new ArrayList<>();
        for (MessageContentData m : again.getMessageContentDatas()) history.add(m.getMessageType() + ":" + m.getTextContent());
        // The first six rows of the reopened chat, in order; only text rows carry text content,
        // the media and location rows hold null.
        assertEquals(Arrays.asList("0:早上好", "0:早上好呀", "4:null", "3:null", "5:null", "2:null"), history.subList(0, 6));
        bIm.sendTextMessage("没有ext", a.chatCid, "", null); // a message without ext still shows
        until(() -> Host.texts(again.getWindow().getDecorView()).contains("没有ext"), 5000);
        assertTrue(Host.texts(again.getWindow().getDecorView()).contains("没有ext"));
        bIm.exitIm();
    }

    @Test
    public void aMessageSentWhileOfflineArrivesOnConnect() throws Exception {
        Host.User a = Host.newUser("13914000010", "1", 1, 1), b = Host.newUser("13914000011", "2", 1, 1);
        XinleImUitls bIm = peer(a, b);
        // b must be connected before sending, otherwise the message may not reach the server at
        // all.
        until(() -> peerOnline, 5000);
        bIm.sendTextMessage("你在吗", a.chatCid, "{\"userInfo\":{\"userId\":\"" + b.userId + "\",\"nickname\":\"u0011\",\"avatar\":\"\"}}", null);
        // A stored row with a message id marks b's message as accepted; only then does a log in,
        // so it must come as offline delivery.
        until(() -> bIm.getMessageByChatUserId(a.chatCid).stream().anyMatch(m -> m.getMsg_id() != null), 5000);
        ChatAcivity chat = openChat(a);
        until(() -> last(chat, 0) != null, 5000);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("你在吗"));
        bIm.exitIm();
    }

    @Test
    public void favorabilityAndTheMoreSheet() throws Exception {
        // c is a third user who later becomes a's second match.
        Host.User a = Host.newUser("13914000005", "1", 1, 1), b = Host.newUser("13914000006", "2", 1, 1), c = Host.newUser("13914000007", "2", 1, 1);
        XinleImUitls bIm = peer(a, b);
        List<String> bGot = new ArrayList<>();
        // Collects the ext of each interaction message b's client receives, so later waits can
        // look for module and type codes.
        bIm.setOnReciveMeesageListener(new OnReviceveMessageLister() {
            @Override
            public void onReciveInteraction(MessageContentData m) { bGot.add(m.getExt()); }
        });
        ChatAcivity chat = openChat(a);
        ((EditText) chat.findViewById(R.id.ed_textinput)).setText("在吗");
        chat.findViewById(R.id.tx_send).performClick();
        // Sending a first message adds the first-chat bonus to the favorability shown next.
        arrived(bIm, a, 0);
        // favorability: the match and the first chat
        chat.findViewById(R.id.rl_changguichat_head).performClick();
        until(() -> Host.dialog() instanceof HaoganduDialog, 5000);
        List<String> shown = Host.texts(Host.dialog().getWindow().getDecorView());
        // The dialog must show the total of 15 next to its two parts, +10 and +5.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("15", "+10", "+5")));
        Host.dialog().dismiss();
        // the more sheet: profile, report
        chat.findViewById(R.id.ll_more2).performClick();
        Host.dialog().findViewById(R.id.tx_gotoinfodetail).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(b.userId, profile.getStringExtra("uid"));
        Host.dialog().findViewById(R.id.tx_jubao).performClick();
        Activity report = Host.follow(chat, 300);
        // The report screen lists b's nickname and b's account as the server returns it.
        assertTrue(Host.texts(report.getWindow().getDecorView()).containsAll(Arrays.asList("u0006", Host.api(b.token, "user/userDetailInfo").getAsJsonObject("data").get("account").getAsString())));
        report.finish();
        // clearing the history
        chat.findViewById(R.id.ll_more2).performClick();
        Host.dialog().findViewById(R.id.tx_clearmessagecontents).performClick();
        ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
        assertTrue(chat.getMessageContentDatas().isEmpty());
        // Clearing empties both the list on screen and the messages stored for b's chat id.
        assertTrue(App.getInstance().getXinleImUitls().getMessageByChatUserId(b.chatCid).isEmpty());
        // removing the relation ends the chat and clears the conversation
        Host.api(c.token, "user/attract", "userId", a.userId);
        Host.api(a.token, "user/attract", "userId", c.userId);
        // b's new message gives the cleared chat exactly one row before the relation is removed.
        bIm.sendTextMessage("还在", a.chatCid, "{\"userInfo\":{\"userId\":\"" + b.userId + "\",\"nickname\":\"u0006\"}}", null);
        until(() -> chat.getMessageContentDatas().size() == 1, 5000);
        chat.findViewById(R.id.ll_more2).performClick();
        Host.dialog().findViewById(R.id.tx_jiechuguanxi).performClick();
        ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
        until(chat::isFinishing, 5000);
        assertEquals("解除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getInstance().getXinleImUitls().getMessageByChatUserId(b.chatCid).isEmpty());
        assertTrue(App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConverstaionByFromId(b.chatCid, a.userId).isEmpty());
        // b is told of the removal by an interaction with module 1 and type 3 in its ext.
        until(() -> bGot.stream().anyMatch(e -> e.contains("\"module\":\"1\"") && e.contains("\"type\":\"3\"")), 5000);
        assertEquals(1, Host.api(a.token, "user/attractEachotherList").getAsJsonObject("data").getAsJsonArray("list").size());
        // blocking the other match
        ((ViewGroup) home.findViewById(R.id.ll_hscv)).getChildAt(0).performClick();
        // With b removed, the first head opens the chat with c, as the chat id check confirms.
        ChatAcivity withC = (ChatAcivity) Host.follow(home, 1000);
        assertEquals(c.chatCid, withC.getChatCid());
        ((EditText) withC.findViewById(R.id.ed_textinput)).setText("你好");
        withC.findViewById(R.id.tx_send).performClick();
        withC.findViewById(R.id.ll_more2).performClick();
        Host.dialog().findViewById(R.id.tx_addblacklist).performClick();
        ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
        until(withC::isFinishing, 5000);
        assertEquals("拉黑成功！", ShadowToast.getTextOfLatestToast());
        // After blocking, c is the first entry of a's block list.
        assertEquals(c.userId, Host.api(a.token, "backList/list").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("userId").getAsString());
        bIm.exitIm();
    }

    @Test
    public void dateInvitationsAndCheckIn() throws Exception {
        Host.User a = Host.newUser("13914000008", "1", 1, 1), b = Host.newUser("13914000009", "2", 1, 1);
        XinleImUitls bIm = peer(a, b);
        List<String> bGot = new ArrayList<>();
        bIm.setOnReciveMeesageListener(new OnReviceveMessageLister() {
            @Override
            public void onReciveInteraction(MessageContentData m) { bGot.add(m.getExt()); }
        });
        // b invites before a opens the chat, so the card is already in the history when the screen
        // loads.
        String far = invite(b, a);
        ChatAcivity chat = openChat(a);
        // the other side's invitation: refused
        assertTrue(Host.texts(invitation(chat)).contains("想邀请你去 陆家嘴 喝咖啡"));
        invitation(chat).findViewById(R.id.tx_jujue).performClick();
        ((CommonDialog) Host.dialog()).getTv_ok().performClick();
        until(() -> Host.texts(chat.getWindow().getDecorView()).contains("你拒绝了邀请"), 5000);
        // b learns of the refusal through an interaction carrying the invitation id with module 5
        // and business type 3.
        until(() -> bGot.stream().anyMatch(e -> e.contains(far) && e.contains("\"module\":\"5\",\"business\":{\"type\":\"3\"")), 5000);
        // inviting from the chat: what (own words), where, when
        chat.findViewById(R.id.rl_yq).performClick();
        Activity step = Host.follow(chat, 300);
        step.findViewById(R.id.iv_g).performClick();
        // Going on with no activity entered is refused with a toast.
        assertEquals("请输入想要做什么！", ShadowToast.getTextOfLatestToast());
        step.findViewById(R.id.tx_content).performClick();
        Host.settle(300);
        ((EditText) Host.dialog().findViewById(R.id.et_c)).setText("看电影");
        Host.dialog().findViewById(R.id.tx_send).performClick();
        step.findViewById(R.id.tx_address).performClick();
        Host.choosePlace(step, "人民广场");
        // Choosing today sends time 1, which the assertion below checks.
        step.findViewById(R.id.tx_today).performClick();
        step.findViewById(R.id.iv_g).performClick();
        until(step::isFinishing, 5000);
        back(chat, step);
        until(() -> received(bIm, a, 6).stream().anyMatch(m -> m.getExt().contains("看电影")), 5000);
        MessageContentData card = received(bIm, a, 6).stream().filter(m -> m.getExt().contains("看电影")).findFirst().get();
        JSONObject sent = JSON.parseObject(card.getExt()).getJSONObject("business").getJSONObject("data");
        // The card's data must hold exactly the entered activity, the time code, the coordinates
        // of 人民广场 and its address.
        assertEquals(Arrays.asList("看电影", "1", "31.228816", "121.475164", "人民广场"),
                Arrays.asList(sent.getString("todo"), sent.getString("time"), sent.getString("lat"), sent.getString("lng"), sent.getString("address")));
        assertNotNull(BitmapFactory.decodeStream(new URL(sent.getString("mapSnapshot")).openStream()));
        assertTrue(Host.texts(chat.getWindow().getDecorView()).toString(), Host.texts(chat.getWindow().getDecorView()).contains("想邀请你去 人民广场 看电影"));
        // accepted there: both see the date bar
        Host.api(b.token, "chat/acceptInvitation", "invitor", a.userId, "interactionId", sent.getString("invitationId"));
        until(() -> chat.findViewById(R.id.ll_status_ing).getVisibility() == View.VISIBLE, 5000);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("对方同意了邀请"));
        String bar = ((TextView) chat.findViewById(R.id.tx_status_msg)).getText().toString();
        // Near the place the bar shows a two- or three-digit distance in metres, such as 距离约定地点
        // <50M.
        assertTrue(bar, bar.matches("距离约定地点 <\\d{2,3}M"));
        // check-in at the place: electricity and favorability
        int before = electricity(a), liking = favorability(a, b);
        chat.findViewById(R.id.tx_daka).performClick();
        until(() -> Host.texts(chat.getWindow().getDecorView()).contains("赴约成功"), 5000);
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("电力 +10"));
        assertEquals(before + 10, electricity(a));
        assertEquals(liking + 20, favorability(a, b));
        until(() -> bGot.stream().anyMatch(e -> e.contains("\"module\":\"5\",\"business\":{\"type\":\"5\"")), 5000);
        // b checks in at the same coordinates, so that date is complete before the next
        // invitation.
        Host.api(b.token, "chat/clockIn", "taskId", sent.getString("invitationId"), "lat", sent.getString("lat"), "lng", sent.getString("lng"));
        // the other side's invitation accepted; away from the place the check-in is refused
        String far2 = invite(b, a);
        until(() -> invitation(chat) != null && Host.texts(invitation(chat)).contains("同意"), 5000);
        invitation(chat).findViewById(R.id.tx_tongyi).performClick();
        ((CommonDialog) Host.dialog()).getTv_ok().performClick();
        until(() -> Host.texts(chat.getWindow().getDecorView()).contains("你同意了邀请"), 5000);
        until(() -> bGot.stream().anyMatch(e -> e.contains(far2) && e.contains("\"module\":\"5\",\"business\":{\"type\":\"2\"")), 5000);
        // Away from the place the bar switches to kilometres, and check-in is refused with the 500
        // M rule.
        until(() -> ((TextView) chat.findViewById(R.id.tx_status_msg)).getText().toString().endsWith("KM"), 5000);
        chat.findViewById(R.id.tx_daka).performClick();
        assertEquals("在约定地点500M范围内方可进行打卡！", ShadowToast.getTextOfLatestToast());
        // The refused check-in leaves the second invitation as the current one.
        assertEquals(far2, Host.api(a.token, "chat/currentInvitation", "userId", b.userId).getAsJsonObject("data").get("taskId").getAsString());
        bIm.exitIm();
    }

    /** The other user invites to a place far from here; returns the invitation id. */
    private static String invite(Host.User from, Host.User to) throws Exception {
        // Time 1 matches what the today button sends; the map snapshot is a freshly uploaded
        // image. The id is read from data.result.
        return Host.api(from.token, "chat/sendInvite", "receiver", to.userId, "todo", "喝咖啡", "time", "1", "lat", "31.2397", "lng", "121.4998",
                "address", "陆家嘴", "mapSnapshot", upload("img/ljz.jpg", Files.readAllBytes(image(Color.CYAN, 40, 30, "ljz.jpg").toPath())))
                .getAsJsonObject("data").get("result").getAsString();
    }

    private static int favorability(Host.User u, Host.User other) throws Exception {
        // Reads the favorability u's account reports toward the other user.
        return Host.api(u.token, "user/favorabilityDetail", "userId", other.userId).getAsJsonObject("data").get("favorability").getAsInt();
    }

    private static int electricity(Host.User u) throws Exception {
        // Reads the electricity figure from u's own profile.
        return Host.api(u.token, "user/userDetailInfo").getAsJsonObject("data").get("electricity").getAsInt();
    }

    /** The newest invitation card from the other side. */
    private static View invitation(ChatAcivity chat) {
        // Incoming invitations are type 6 rows not sent by a whose ext holds module 5 with
        // business type 1; the result is the card body or null.
        View row = last(chat, m -> m.getMessageType() == 6 && !m.isMysend() && m.getExt().contains("\"module\":\"5\",\"business\":{\"type\":\"1\""));
        return row == null ? null : row.findViewById(R.id.ll_mobody);
    }

    /** The row of the newest message of that type from the other side, on screen. */
    private static View last(ChatAcivity chat, int type) {
        // Type alone selects, with rows sent by a skipped.
        return last(chat, m -> m.getMessageType() == type && !m.isMysend());
    }

    private static View last(ChatAcivity chat, Predicate<MessageContentData> which) {
        List<MessageContentData> list = chat.getMessageContentDatas();
        // The scan keeps the last match, so the newest row wins; for example matches at 2 and 5
        // give 5.
        int at = -1;
        for (int i = 0; i < list.size(); i++) if (which.test(list.get(i))) at = i;
        if (at < 0) return null;
        RecyclerView rcv = chat.findViewById(R.id.rcv);
        // Scrolling makes the RecyclerView bind that row; without it, a row off screen has no
        // holder.
        rcv.scrollToPosition(at);
        Host.settle(100);
        RecyclerView.ViewHolder h = rcv.findViewHolderForAdapterPosition(at);
        // Null when nothing matches or the row is not laid out yet; the until loops that call this
        // retry until it is found.
        return h == null ? null : h.itemView;
    }

    /** Puts a file on the media server as the other client's upload would; returns its address. */
    private static String upload(String key, byte[] data) throws Exception {
        // The base address comes from the temper.baseUrl system property; the returned address has
        // media/ before the key.
        String url = System.getProperty("temper.baseUrl") + "media/" + key;
        // With no data no request is made, only the address is returned.
        if (data == null) return url;
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("temper.baseUrl") + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(data);
        // Any status but 200 fails the test here, before the address is used.
        assertEquals(200, c.getResponseCode());
        return url;
    }

    /**
     * Attraction in both directions makes a and b a match; then b gets its own IM client.
     */
    private XinleImUitls peer(Host.User a, Host.User b) throws Exception {
        Host.api(b.token, "user/attract", "userId", a.userId);
        Host.api(a.token, "user/attract", "userId", b.userId);
        XinleImUitls im = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper", b.userId, 1);
        im.setOnReciveMeesageListener(new OnReviceveMessageLister() {
            @Override
            public void onReciveCMD(Probufxinleimmessage.FPMessage m) {
                // Records each command as act, a space, then param, the form the tests compare
                // against.
                cmds.add(m.getBody().getAct() + " " + m.getBody().getParam());
            }

            @Override
            public void onConectCommlete(String cid) { peerOnline = true; }
        });
        return im;
    }

    /** From the app's start: the Messages tab, then the new match's head. */
    private ChatAcivity openChat(Host.User a) throws Exception {
        // The app starts as a, and home is reached with a 30 s limit; the third bottom tab holds
        // the messages.
        home = Host.launchAs(a);
        home = Host.followTo(home, HomeActivity.class, 30000);
        ((ViewGroup) home.findViewById(R.id.ll_bottom)).getChildAt(2).performClick();
        Host.settle(1000);
        ((ViewGroup) home.findViewById(R.id.ll_hscv)).getChildAt(0).performClick();
        // The first head in the match strip opens the chat, so each test's single match must be
        // the one listed there.
        return (ChatAcivity) Host.follow(home, 1000);
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body at the address so tests can compare bytes with the local file.
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /** The gallery's answer: the chosen files (the gallery opens for taps at least 800 ms apart). */
    private static void pick(ChatAcivity chat, LocalMedia... chosen) {
        Host.settle(800);
        chat.findViewById(R.id.rl_img).performClick();
        // The next started activity is the gallery intent from the tap, and the result built by
        // PictureSelector is delivered against it with RESULT_OK.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(chosen))));
    }

    /** A clip file whose length and first frame the device's media decoder reports. */
    private static File video(int ms, Bitmap firstFrame) throws Exception {
        File v = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v" + ms + ".mp4");
        // The file holds only text; its duration and frame come from the registered metadata.
        Files.write(v.toPath(), ("clip of " + ms + " ms").getBytes());
        // The duration is registered in milliseconds, so 3000 here becomes the 3 the video test
        // expects.
        ShadowMediaMetadataRetriever.addMetadata(v.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addFrame(v.getPath(), 1, firstFrame);
        return v;
    }

    private static Bitmap bitmap(int color, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Fills every pixel with the one colour, giving a plain image of the chosen size.
        bmp.eraseColor(color);
        return bmp;
    }

    private static File image(int color, int w, int h, String name) throws Exception {
        Bitmap bmp = bitmap(color, w, h);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Written as JPEG at quality 90; tests compare uploads with these exact bytes.
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        return f;
    }

    private static LocalMedia media(File f, int w, int h) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // Both paths point at the same file, so whichever path the app reads, it sends these
        // bytes.
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setWidth(w);
        m.setHeight(h);
        // The type follows the extension: .mp4 is video, any other name image/jpeg.
        m.setMimeType(f.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        return m;
    }
}
