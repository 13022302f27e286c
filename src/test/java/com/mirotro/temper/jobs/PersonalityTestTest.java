/*
 * Robolectric tests of the personality test a new user takes after sign-in, and of changing mood
 * and want later from the Me tab. takeTest drives the screens from mood choice to the result
 * screen. resultShownAndKept checks that result against the server's examinationInit data, then
 * checks the saved profile. photo writes a solid-colour PNG with java.awt so the uploaded avatar
 * can be compared byte for byte. processEnds resets IM and position between two starts inside one
 * test, and share and meTab serve the mood-update tests.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.Host.Peer;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.AddFristIdearActivity;
import com.mirotro.temper.activity.CalculationResultActivity;
import com.mirotro.temper.activity.CalculationResultInAppActivity;
import com.mirotro.temper.activity.ChooseMoodActivity;
import com.mirotro.temper.activity.ChooseWantActivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.IdeaReleaseActivity;
import com.mirotro.temper.activity.InputSexAndNameActivity;
import com.mirotro.temper.activity.ShareLastChatActivity;
import com.mirotro.temper.activity.UpdateMoodAndWantActivity;
import com.mirotro.temper.databinding.ActivityInputsexandnickBinding;
import com.mirotro.temper.databinding.ActivitycalculationresultBinding;
import com.mirotro.temper.dialog.CommonImgHeadDialog;
import com.mirotro.temper.net.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import sdk.xinleim.roomdata.MessageContentData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The personality test of a new user, and the mood/want update with the in-app re-test and its share card. */
@RunWith(RobolectricTestRunner.class)
public class PersonalityTestTest {
    /**
     * Reads the whole response body of a URL, for comparing served files with local ones.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /**
     * The signed-in user's profile, fetched with the token the app holds in Constant.
     */
    static JsonObject detail() throws Exception {
        return Host.api(Constant.Companion.getTOKEN(), "user/userDetailInfo").getAsJsonObject("data");
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    /** From ChooseMood to the result screen: mood and want (1-based), a photo, a description, sex and nickname. */
    static CalculationResultActivity takeTest(Activity chooseMood, int mood, int want, int sexButton, String name, File photo) throws Exception {
        // Mood and want are 1-based, so mood 1 clicks child 0; the mood list must hold six
        // entries.
        RecyclerView moods = ((ChooseMoodActivity) chooseMood).getMBinding().rcv;
        assertEquals(6, moods.getAdapter().getItemCount());
        moods.getChildAt(mood - 1).findViewById(R.id.rl_top).performClick();
        ChooseWantActivity cw = (ChooseWantActivity) Host.follow(chooseMood, 800);
        cw.getMBinding().wlayout.getChildAt(want - 1).performClick();
        AddFristIdearActivity add = (AddFristIdearActivity) Host.follow(cw, 800);
        add.getMBinding().rlTakephoto.performClick();
        // The photo button starts the picker from the application. Its intent is answered with one
        // LocalMedia for the given file, and that alone must enable the next button.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setCompressPath(photo.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        assertTrue(add.getMBinding().txNext.isEnabled());
        add.getMBinding().txContent.performClick();
        Host.settle(300);
        Dialog d = Host.dialog();
        ((EditText) d.findViewById(R.id.et_c)).setText("  今天想说的话 " + name + "  ");
        d.findViewById(R.id.tx_send).performClick();
        assertEquals("今天想说的话 " + name, text(add.getMBinding().txContent));
        add.getMBinding().txNext.performClick();

        InputSexAndNameActivity input = (InputSexAndNameActivity) Host.follow(add, 1000);
        ActivityInputsexandnickBinding b = input.getMBinding();
        // The name field must drop ab!c entirely and cut the twelve-character name to ten. The
        // next button stays disabled until a sex button is clicked.
        b.edName.setText("ab!c");
        assertEquals("", b.edName.getText().toString());
        b.edName.setText("一二三四五六七八九十百千");
        assertEquals("一二三四五六七八九十", b.edName.getText().toString());
        assertFalse(b.txNext.isEnabled());
        input.findViewById(sexButton).performClick();
        assertTrue(b.txNext.isEnabled());
        b.edName.setText(name);
        b.txNext.performClick();
        return (CalculationResultActivity) Host.follow(input, 1000);
    }

    /** The result on screen is the server's for that test; then on to Home and the server's record of the answers. */
    static void resultShownAndKept(CalculationResultActivity res, String name, String mood, String want, String sex, File photo) throws Exception {
        ActivitycalculationresultBinding b = res.getMBinding();
        // The test flag must already be set while the result shows. The shown fields are compared
        // with the server's data for the test id the screen holds.
        assertEquals("1", detail().get("isExamination").getAsString());
        JsonObject exam = Host.api(Constant.Companion.getTOKEN(), "user/examinationInit", "examinationId", res.getCsid()).getAsJsonObject("data");
        assertEquals(name, text(b.txName));
        assertEquals(exam.get("realWanna").getAsString(), text(b.txNowwant));
        assertEquals(exam.get("appraisal").getAsString(), text(b.txCalculationtittle));
        assertEquals(exam.get("appraisalDesc").getAsString(), text(b.txCalculationcontent));
        // The percentages appear inside fixed text wrapped around the server's samePoint and
        // matchPoint.
        assertEquals("有" + exam.get("samePoint").getAsString() + "%的人和你相同", text(b.txXsd));
        assertEquals("有" + exam.get("matchPoint").getAsString() + "%的人和你相配", text(b.txPipei));
        assertEquals(exam.getAsJsonArray("sameList").size(), b.llSame.getChildCount());
        assertEquals(exam.getAsJsonArray("matchList").size(), b.llPipei.getChildCount());

        // Leaving for Home passes the test id in the examinationId extra. The profile must then
        // hold the given name, sex, mood and want, and an avatar whose bytes equal the photo's.
        b.txFindthese.performClick();
        Activity home = Host.follow(res, 1000);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals(res.getCsid(), home.getIntent().getStringExtra("examinationId"));
        JsonObject me = detail();
        assertEquals("1", me.get("isExamination").getAsString());
        assertEquals(name, me.get("nickname").getAsString());
        assertEquals(sex, me.get("sex").getAsString());
        assertEquals(mood, me.getAsJsonArray("mood").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(want, me.getAsJsonArray("wanna").get(0).getAsJsonObject().get("id").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(me.get("avatar").getAsString()));
    }

    static File photo(String name, Color c) throws Exception {
        // A 120x120 RGB image filled with one colour, written as PNG into the app's cache dir
        // under the given name.
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** What the next start of the app finds: no IM connection, no position yet. */
    static void processEnds() {
        // Ending the IM session and clearing the stored position lets the next launch in the same
        // test begin as a new process would.
        App.getInstance().getXinleImUitls().exitIm();
        App.getInstance().setWd(null);
    }

    @Test
    public void firstTestTwoAnswerSets() throws Exception {
        // Two users take the test with different answers, mood 1 and want 2 as a boy, then mood 3
        // and want 5 as a girl, and each must get its own appraisal title.
        Host.User a = Host.newUser("13910000001", null, 0, 0);
        Activity screen = SignInTest.routed(Host.launchAs(a));
        File pa = photo("a.png", Color.ORANGE);
        CalculationResultActivity res = takeTest(screen, 1, 2, R.id.iv_boy, "阿明", pa);
        assertEquals("浪漫派", text(res.getMBinding().txCalculationtittle));
        resultShownAndKept(res, "阿明", "1", "2", "1", pa);
        processEnds();
        // After taking the test once, a new start must route straight to Home.
        assertEquals(HomeActivity.class, SignInTest.routed(Host.launch()).getClass());
        processEnds();

        // A user with mood 3 and want 5, the answers B is about to give, is created first; B's
        // result must then list at least one similar user.
        Host.newUser("13910000003", "1", 3, 5);
        Host.User b = Host.newUser("13910000002", null, 0, 0);
        screen = SignInTest.routed(Host.launchAs(b));
        File pb = photo("b.png", Color.CYAN);
        res = takeTest(screen, 3, 5, R.id.iv_girl, "小美", pb);
        assertEquals("美食家", text(res.getMBinding().txCalculationtittle));
        assertTrue(res.getMBinding().llSame.getChildCount() > 0);
        resultShownAndKept(res, "小美", "3", "5", "2", pb);
    }

    /** Opens the share card from the result screen and taps its share button; returns the card. */
    static Activity share(CalculationResultInAppActivity in, View button) throws Exception {
        // Clicks the share button, follows to the card activity it starts, and taps the card's
        // iv_g button.
        button.performClick();
        Activity card = Host.follow(in, 500);
        card.findViewById(R.id.iv_g).performClick();
        Host.settle(300);
        return card;
    }

    static Activity meTab(Host.User u) throws Exception {
        // Signs in as u, clicks the fourth bottom-bar item, and returns the Home activity.
        HomeActivity home = (HomeActivity) SignInTest.routed(Host.launchAs(u));
        home.getMBinding().llBottom.getChildAt(3).performClick();
        Host.settle(500);
        return home;
    }

    @Test
    public void moodUpdateRetestAndShareCard() throws Exception {
        // A and C attract each other, so C can be picked as a contact. Peer holds C's connection
        // and collects C's received messages in got.
        Host.User a = Host.newUser("13910000011", "1", 1, 2);
        Host.User c = Host.newUser("13910000012", "2", 2, 3);
        Host.api(a.token, "user/attract", "userId", c.userId);
        Host.api(c.token, "user/attract", "userId", a.userId);
        Peer peer = new Peer(c);
        Activity home = meTab(a);
        home.findViewById(R.id.rl_mood).performClick();
        UpdateMoodAndWantActivity up = (UpdateMoodAndWantActivity) Host.follow(home, 800);
        // Without a choice, the confirm button only toasts. The third mood and fifth want then
        // become mood 3 and want 5 on the server.
        up.getMBinding().ivG.performClick();
        assertEquals("请选择心情和想要！", ShadowToast.getTextOfLatestToast());
        up.getMBinding().wlayout.getChildAt(2).performClick();
        up.getMBinding().wlayout2.getChildAt(4).performClick();
        up.getMBinding().ivG.performClick();
        CalculationResultInAppActivity in = (CalculationResultInAppActivity) Host.follow(up, 1000);
        assertTrue(up.isFinishing());
        assertEquals("吃美食", text(in.getMBinding().txNowwant));
        assertEquals("美食家", text(in.getMBinding().txCalculationtittle));
        assertEquals("你此刻有些低落，想一起去吃点好的。", text(in.getMBinding().txCalculationcontent));
        JsonObject me = detail();
        assertEquals("3", me.getAsJsonArray("mood").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("5", me.getAsJsonArray("wanna").get(0).getAsJsonObject().get("id").getAsString());

        // Each of the two share buttons must end with result code 188 on the card, the card
        // finishing, and a success toast.
        for (View b : new View[]{in.getMBinding().ivSharewechat, in.getMBinding().ivSharepyq}) {
            Activity card = share(in, b);
            assertEquals(188, shadowOf(card).getResultCode());
            assertTrue(card.isFinishing());
            assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        }
        // With no com.sina.weibo package installed, that share only toasts and starts nothing;
        // once a package of that name is installed, it goes through with 188.
        in.getMBinding().ivSharesina.performClick();
        assertEquals("未安装新浪微博App~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        assertEquals(188, shadowOf(share(in, in.getMBinding().ivSharesina)).getResultCode());

        // The in-app share opens the chat picker, which must list exactly one contact, C, in
        // either the recent list or the friends list.
        Activity card = share(in, in.getMBinding().ivShareappp);
        ShareLastChatActivity pick = (ShareLastChatActivity) Host.follow(card, 800);
        RecyclerView recent = pick.getMBinding().rcv, friends = pick.getMBinding().rcvHaoyou;
        assertEquals(1, recent.getAdapter().getItemCount() + friends.getAdapter().getItemCount());
        (recent.getChildCount() > 0 ? recent : friends).getChildAt(0).findViewById(R.id.rl_c).performClick();
        pick.getMBinding().llMore2.performClick();
        ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
        // Polls for up to 30 settles of 100 ms until C receives the card. The picker sets code 87,
        // and the message must be of type 3 with a non-empty downloadable file.
        for (int i = 0; i < 30 && peer.got.isEmpty(); i++) Host.settle(100);
        assertEquals(87, shadowOf(pick).getResultCode());
        MessageContentData got = peer.got.get(0);
        assertEquals(3, got.getMessageType());
        assertTrue(get(got.getFile_url()).length > 0);
        // Results are passed back by hand: 87 from the picker makes the card set 188, and 188
        // delivered to the result screen finishes it.
        shadowOf(card).receiveResult(pick.getIntent(), 87, null);
        assertEquals(188, shadowOf(card).getResultCode());
        shadowOf(in).receiveResult(card.getIntent(), 188, null);
        assertTrue(in.isFinishing());
        peer.im.exitIm();
    }

    @Test
    public void ideaReleaseTagPickReturnsChoice() throws Exception {
        Host.User a = Host.newUser("13910000021", "2", 4, 1);
        Activity home = meTab(a);
        home.findViewById(R.id.tx_sendidear).performClick();
        IdeaReleaseActivity release = (IdeaReleaseActivity) Host.follow(home, 800);
        release.getMBinding().llTag.performClick();
        UpdateMoodAndWantActivity up = (UpdateMoodAndWantActivity) Host.follow(release, 800);
        up.getMBinding().wlayout.getChildAt(1).performClick();
        up.getMBinding().wlayout2.getChildAt(5).performClick();
        up.getMBinding().ivG.performClick();
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        shadowOf(release).receiveResult(up.getIntent(), Activity.RESULT_OK, shadowOf(up).getResultIntent());
        assertEquals("看电影", text(release.getMBinding().tvWant));
        assertEquals("2", release.getMoodBean().id);
        assertEquals("4", detail().getAsJsonArray("mood").get(0).getAsJsonObject().get("id").getAsString());
    }
}
