/*
 * Robolectric tests that drive the sign-in screens by clicking bound views and typing into them,
 * then check the app's stored session against the server through Host.api. login() clears saved
 * preferences, launches the app, accepts the first-run dialog and waits for routing to the login
 * screen; most tests start from that screen. Host.settle pauses of set milliseconds separate each
 * action from the check that depends on it, and SMS codes are read back from the server with
 * Host.smsCode. The system properties stub.smsTtl, stub.tokenTtl and secverify.phone give an
 * expired code, a short-lived token or a SIM number. Each one is set only around the step that
 * needs it and cleared in finally, so no later step or test sees it.
 */
package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.activity.BindPhonenumActivity;
import com.mirotro.temper.activity.ChooseMoodActivity;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.LoadingAcivity;
import com.mirotro.temper.activity.LoginAcivity;
import com.mirotro.temper.databinding.ActivityBindphonenumBinding;
import com.mirotro.temper.databinding.ActivityLoginBinding;
import com.mirotro.temper.dialog.FengjinDialog;
import com.mirotro.temper.dialog.ShowFirstXiyiDialog;
import com.mirotro.temper.net.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: phone + SMS code, one-click, QQ and WeChat with phone binding, the saved session and token refresh. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The screen the start routes to. AMap reports twice (no network fix, then the GPS fix) and each report routes; on a
     * device the start screen is stopped or gone by the second, so that route goes nowhere: it is dropped here.
     */
    static Activity routed(Activity a) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.settle(800);
        Intent n = shadowOf(app).getNextStartedActivity();
        // Only the loading screen keeps polling, with up to 60 more tries of 250 ms each (15 s
        // beyond the first 800 ms). Any other start screen is checked once.
        for (int i = 0; i < 60 && n == null && a instanceof LoadingAcivity; i++) {
            Host.settle(250);
            n = shadowOf(app).getNextStartedActivity();
        }
        // An intent naming the class of the current screen is not followed, so the current screen
        // is kept.
        if (n != null && n.getComponent() != null && !n.getComponent().getClassName().equals(a.getClass().getName()))
            a = Robolectric.buildActivity(Class.forName(n.getComponent().getClassName()).asSubclass(Activity.class), n).setup().get();
        Host.settle(2500); // a later location answer must not route again
        while ((n = shadowOf(app).getNextStartedActivity()) != null) assertNull("routed again: " + n, n.getComponent());
        return Host.follow(a, 500);
    }

    /** First launch: consent accepted, a position fix, no saved token: the login screen. */
    static LoginAcivity login() throws Exception {
        SPUtils.getInstance().clear(); // blankj keeps its SharedPreferences object across tests
        Activity loading = Host.launch();
        ((ShowFirstXiyiDialog) Host.dialog()).getTx_tongyi().performClick();
        LoginAcivity login = (LoginAcivity) routed(loading);
        login.getMBinding().ivMobile.performClick();
        return login;
    }

    /**
     * Any failure to read a code gives null, so tests can assert that a rejected number was sent
     * no code.
     */
    static String sms(String phone) {
        try { return Host.smsCode(phone); } catch (Exception e) { return null; }
    }

    /** The app's session is the server's: same user, token accepted. */
    static void signedIn() throws Exception {
        // The token in memory must match the one saved under "token", so the live session and the
        // saved one agree.
        assertEquals(Constant.Companion.getTOKEN(), SPUtils.getInstance().getString("token"));
        JsonObject me = Host.api(Constant.Companion.getTOKEN(), "user/userDetailInfo");
        // Code 0 means the server accepted the token; savedSessionRefreshesExpiredToken shows that
        // an expired one gives 1001.
        assertEquals(0, me.get("code").getAsInt());
        assertEquals(Constant.Companion.getUSERID(), me.getAsJsonObject("data").get("userId").getAsString());
    }

    @Test
    public void phoneCodeLoginOpensPersonalityTest() throws Exception {
        LoginAcivity login = login();
        ActivityLoginBinding b = login.getMBinding();
        // Two malformed numbers come first: 10 digits, then 11 digits starting with 12. Neither
        // may get a code, and the mobile error row must show.
        b.edPhone.setText("1390910000");
        b.txGetyzm.performClick();
        b.edPhone.setText("12345678901");
        b.txGetyzm.performClick();
        Host.settle(300);
        assertNull(sms("1390910000"));
        assertNull(sms("12345678901"));
        assertEquals(View.VISIBLE, b.llErrormobie.getVisibility());

        // A valid 11-digit number gets a code within 1.3 s, and the error row is hidden again.
        b.edPhone.setText("13909100001");
        b.txGetyzm.performClick();
        Host.settle(1300);
        String code = sms("13909100001");
        assertNotNull(code);
        assertEquals(View.INVISIBLE, b.llErrormobie.getVisibility());
        // The button now counts down, showing 50s to 59s, which is the first seconds of the
        // 60-second wait.
        assertTrue(b.txGetyzm.getText().toString().matches("5\\ds"));
        // A click during the countdown must not send a new code: the server still holds the same
        // one.
        b.txGetyzm.performClick();
        Host.settle(300);
        assertEquals(code, sms("13909100001"));
        // A count of 2 cuts the countdown short. After 2.3 s it has run out, the button offers to
        // fetch again, and the count is back at 60 for the next request.
        login.setCount(2);
        Host.settle(2300);
        assertEquals("重新获取", b.txGetyzm.getText().toString());
        assertEquals(60, login.getCount());

        // Typing the whole code submits it without any button click. A new user then lands on
        // ChooseMoodActivity.
        b.edtYzm.setText(code);
        Activity next = Host.follow(login, 1000);
        assertEquals(ChooseMoodActivity.class, next.getClass());
        signedIn();
    }

    @Test
    public void wrongExpiredCodeAndBan() throws Exception {
        LoginAcivity login = login();
        ActivityLoginBinding b = login.getMBinding();
        b.edPhone.setText("13909100002");
        // A TTL of -1 makes the code expire as soon as it is issued; only this one request sees
        // the property.
        System.setProperty("stub.smsTtl", "-1");
        try {
            b.txGetyzm.performClick();
            Host.settle(500);
        } finally {
            System.clearProperty("stub.smsTtl");
        }
        String code = sms("13909100002");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance.
        b.edtYzm.setText(code.equals("000000") ? "111111" : "000000");
        Host.settle(800);
        assertEquals(View.VISIBLE, b.llErroryzm.getVisibility());
        assertEquals("验证码错误", b.txYzmcwrz.getText().toString());
        // The right but expired code must give the expiry message, not the wrong-code one.
        b.edtYzm.setText(code);
        Host.settle(800);
        assertEquals("验证码过期", b.txYzmcwrz.getText().toString());

        // The user is banned through _stub/ban, and its code is requested directly from
        // home/smscode with type 1 rather than through the screen's button.
        Host.User banned = Host.newUser("13909100003", "2", 3, 3);
        Host.api(null, "_stub/ban?userId=" + banned.userId);
        Host.api(null, "home/smscode", "mobile", banned.phone, "type", "1");
        b.edPhone.setText(banned.phone);
        b.edtYzm.setText(sms(banned.phone));
        Host.settle(800);
        // A banned account gets FengjinDialog, and no screen is started.
        assertTrue(Host.dialog() instanceof FengjinDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void oneClickLoginBySimNumber() throws Exception {
        // With secverify.phone unset, the one-key button shows only the unsupported-device toast.
        LoginAcivity noSim = Robolectric.buildActivity(LoginAcivity.class).setup().get();
        Host.settle(200);
        noSim.getMBinding().txLoginforonekey.performClick();
        Host.settle(300);
        assertEquals("当前设备暂不支持该功能！", ShadowToast.getTextOfLatestToast());

        Host.User u = Host.newUser("13909100004", "1", 2, 4);
        // secverify.phone supplies the SIM number. An existing user's number goes straight to
        // HomeActivity.
        System.setProperty("secverify.phone", u.phone);
        try {
            LoginAcivity login = login();
            login.getMBinding().txLoginforonekey.performClick();
            assertEquals(HomeActivity.class, Host.follow(login, 1000).getClass());
        } finally {
            System.clearProperty("secverify.phone");
        }
        assertEquals(u.userId, Constant.Companion.getUSERID());
        signedIn();
    }

    @Test
    public void qqAndWechatBindPhoneThenSignIn() throws Exception {
        LoginAcivity login = login();
        login.getMBinding().ivQq.performClick();
        BindPhonenumActivity bind = (BindPhonenumActivity) Host.follow(login, 1000);
        // The bind screen receives the QQ account id as "oid" and "type" 0; the WeChat path below
        // checks for 1.
        String openId = bind.getIntent().getStringExtra("oid");
        assertEquals(0, bind.getIntent().getIntExtra("type", -1));
        // Before binding, login/qq answers 1006 for this openId.
        assertEquals(1006, Host.api(null, "login/qq", "openId", openId).get("code").getAsInt());
        ActivityBindphonenumBinding bb = bind.getMBinding();
        bb.edPhone.setText("13909100005");
        bb.txGetyzm.performClick();
        Host.settle(500);
        bb.edtYzm.setText(sms("13909100005"));
        assertEquals(ChooseMoodActivity.class, Host.follow(bind, 1000).getClass());
        signedIn();
        // After binding, login/qq resolves the openId to the new user, and a second QQ click skips
        // binding and reaches HomeActivity.
        String qqUser = Constant.Companion.getUSERID();
        assertEquals(qqUser, Host.api(null, "login/qq", "openId", openId).getAsJsonObject("data").get("userId").getAsString());
        login.getMBinding().ivQq.performClick();
        assertEquals(HomeActivity.class, Host.follow(login, 1000).getClass());

        // WeChat binds to a user who already exists, so success leads to HomeActivity rather than
        // ChooseMoodActivity.
        Host.User w = Host.newUser("13909100006", "2", 4, 5);
        login.getMBinding().ivWechat.performClick();
        bind = (BindPhonenumActivity) Host.follow(login, 1000);
        assertEquals(1, bind.getIntent().getIntExtra("type", -1));
        bb = bind.getMBinding();
        bb.edPhone.setText(w.phone);
        bb.txGetyzm.performClick();
        Host.settle(500);
        String code = sms(w.phone);
        bb.edtYzm.setText(code.equals("000000") ? "111111" : "000000");
        Host.settle(800);
        assertEquals(View.VISIBLE, bb.llErroryzm.getVisibility());
        assertEquals("验证码错误", bb.txyzmerror.getText().toString());
        bb.edtYzm.setText(code);
        assertEquals(HomeActivity.class, Host.follow(bind, 1000).getClass());
        assertEquals(w.userId, Constant.Companion.getUSERID());
        // The server now maps the pair the bind screen was given ("oid" as openId, "wxuid" as
        // unionId) to that same user.
        assertEquals(w.userId, Host.api(null, "login/wechat", "openId", bind.getIntent().getStringExtra("oid"),
                "unionId", bind.getIntent().getStringExtra("wxuid")).getAsJsonObject("data").get("userId").getAsString());
    }

    @Test
    public void savedSessionRefreshesExpiredToken() throws Exception {
        Host.User u = Host.newUser("13909100007", "1", 5, 6);
        // A TTL of 0 makes the refreshed token expire at once, so after the 1.1 s sleep the server
        // rejects it with 1001.
        System.setProperty("stub.tokenTtl", "0");
        try {
            u.token = Host.api(null, "refresh", "refreshToken", u.refreshToken).getAsJsonObject("data").get("token").getAsString();
        } finally {
            System.clearProperty("stub.tokenTtl");
        }
        Thread.sleep(1100);
        assertEquals(1001, Host.api(u.token, "user/userDetailInfo").get("code").getAsInt());
        // Launching with the expired saved session must still reach HomeActivity. The app must
        // then hold a different token that the server accepts for the same user.
        Activity home = routed(Host.launchAs(u));
        assertEquals(HomeActivity.class, home.getClass());
        assertNotEquals(u.token, Constant.Companion.getTOKEN());
        JsonObject me = Host.api(Constant.Companion.getTOKEN(), "user/userDetailInfo");
        assertEquals(u.userId, me.getAsJsonObject("data").get("userId").getAsString());
    }
}
