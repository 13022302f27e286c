package com.mirotro.temper.jobs;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.HomeActivity;
import com.mirotro.temper.activity.QuicklyChatAcivity;
import com.mirotro.temper.databinding.ActivityChatquickBinding;
import com.mirotro.temper.dialog.ExitFlashChatDialog;
import com.mirotro.temper.dialog.ReSetTimeDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sdk.xinleim.imconnect.XinleImUitls;
import sdk.xinleim.netutil.OnReviceveMessageLister;
import sdk.xinleim.roomdata.MessageContentData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlashChatTest {
    private static int next = 0;

    static Host.User user(String sex) throws Exception {
        return Host.newUser("1391500" + String.format("%04d", next++), sex, 1, 1);
    }

    /** The other user's IM client: keeps what reaches it. */
    static final class Peer extends OnReviceveMessageLister {
        final List<MessageContentData> got = new ArrayList<>();
        final XinleImUitls im;
        Peer(Host.User u) {
            im = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper-local", u.userId, 1);
            im.setOnReciveMeesageListener(this);
        }
        @Override public void onReciveInteraction(MessageContentData m) { got.add(m); }
        @Override public void onReciveMessage(MessageContentData m) { got.add(m); }
    }

    /** The device's GPS: gives one fix as soon as something asks for GPS updates (the start's location step). */
    static void gpsFixWhenAsked() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override public void run() {
                if (shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) { h.postDelayed(this, 50); return; }
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(31.2304);
                fix.setLongitude(121.4737);
                fix.setAccuracy(5);
                fix.setTime(System.currentTimeMillis());
                shadowOf(lm).simulateLocation(fix);
            }
        });
    }

    @Test
    public void explore() throws Exception {
        Host.User a = user("1"), b = user("2");
        Peer pb = new Peer(b);
        gpsFixWhenAsked();
        long t0 = System.currentTimeMillis();
        Activity home = Host.launchAs(a);
        System.out.println("launch ms " + (System.currentTimeMillis() - t0) + " " + home);
        home = Host.follow(home, 10000);
        System.out.println("launch2 ms " + (System.currentTimeMillis() - t0) + " " + home);
        System.out.println(Host.describe(home, new File("target/s15-home.png")));
        View chat = home.findViewById(R.id.iv_chat);
        System.out.println("chat=" + chat);
        chat.performClick();
        Host.settle(500);
        System.out.println(Host.describe(home, new File("target/s15-dialog.png")));
        Thread.sleep(600);
        home.getWindow().getDecorView().findViewById(R.id.ll_chat).performClick();
        QuicklyChatAcivity q = (QuicklyChatAcivity) Host.follow(home, 1500);
        System.out.println(Host.describe(q, new File("target/s15-quick.png")));
        System.out.println("peer got " + pb.got.size() + " " + (pb.got.isEmpty() ? "" : pb.got.get(0).getExt()));
        ActivityChatquickBinding v = q.getViewBinding();
        v.edTextinput.setText("hello b");
        v.txSend.performClick();
        pb.im.sendTextMessage("hello a", a.chatCid, "{\"userInfo\":{\"userId\":\"" + b.userId + "\",\"nickname\":\"u0001\",\"avatar\":\"\"}}", null);
        Host.settle(1500);
        System.out.println(Host.describe(q, new File("target/s15-text.png")));
        for (MessageContentData m : pb.got) System.out.println("peer: " + m.getMessageType() + " " + m.getTextContent() + " " + m.getExt());
        Thread.sleep(600);
        v.ivTimereset.performClick();
        Host.settle(1500);
        System.out.println(Host.describe(q, new File("target/s15-reset.png")));
        ((ReSetTimeDialog) Host.dialog()).getRl_godo().performClick();
        Host.settle(1500);
        System.out.println(Host.describe(q, new File("target/s15-reset2.png")));
        for (MessageContentData m : pb.got) System.out.println("peer: " + m.getMessageType() + " " + m.getTextContent() + " " + m.getExt());
        System.out.println(Host.api(a.token, "user/userDetailInfo").getAsJsonObject("data").get("electricity"));
        v.llBack.performClick();
        Host.settle(500);
        System.out.println(Host.describe(q, new File("target/s15-exit.png")));
        ((ExitFlashChatDialog) Host.dialog()).getRl_waite().performClick();
        Host.settle(500);
        System.out.println("finishing " + q.isFinishing() + " scale=" + android.animation.ValueAnimator.getDurationScale() + " enabled=" + android.animation.ValueAnimator.areAnimatorsEnabled());
        for (sdk.xinleim.roomdata.ConversationData c : com.mirotro.temper.App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConversation(a.userId))
            System.out.println("conv " + c.getSenderId() + " " + c.getHdType() + " show=" + c.getShow());
        ((ViewGroup) home.findViewById(R.id.ll_bottom)).getChildAt(2).performClick();
        Host.settle(500);
        home.findViewById(R.id.rl_right).performClick();
        Host.settle(1000);
        System.out.println(Host.describe(home, new File("target/s15-flashlist.png")));
        for (androidx.fragment.app.Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof com.mirotro.temper.fragment.MessageFragment) for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                System.out.println("child " + c + " view=" + c.getView() + " " + (c.getView() == null ? "" : Host.texts(c.getView())));
                if (c instanceof com.mirotro.temper.fragment.message.FlashMessageFragment) { System.out.println("datascc " + ((com.mirotro.temper.fragment.message.FlashMessageFragment) c).getDatascc() + " uvh=" + c.getUserVisibleHint());
                    ((com.mirotro.temper.fragment.message.FlashMessageFragment) c).doShuaxinData();
                    System.out.println("datascc2 " + ((com.mirotro.temper.fragment.message.FlashMessageFragment) c).getDatascc());
                    System.out.println("udi " + com.mirotro.temper.App.getInstance().getUserDetailInfo().getUserId() + " im=" + com.mirotro.temper.App.getInstance().getXinleImUitls());
                    for (sdk.xinleim.roomdata.ConversationData cv : com.mirotro.temper.App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConversation(com.mirotro.temper.App.getInstance().getUserDetailInfo().getUserId()))
                        System.out.println("cv " + cv.getHdType().startsWith("1002@") + " show=" + cv.getShow() + " top=" + cv.getIstop());
                }
            }
        for (sdk.xinleim.roomdata.ConversationData c : com.mirotro.temper.App.getInstance().getXinleImUitls().getConversationDatabase().getConversationDao().getConversation(a.userId))
            System.out.println("conv " + c.getSenderId() + " " + c.getHdType() + " show=" + c.getShow());
        pb.im.exitIm();
    }

    @Test
    public void explore2() throws Exception {
        Host.User a = user("1"), b = user("2");
        gpsFixWhenAsked();
        Activity home = Host.follow(Host.launchAs(a), 10000);
        System.out.println("home " + home);
        System.out.println(Host.api(b.token, "chat/TriggerFlashChat", "userId", a.userId));
        Activity req = Host.follow(home, 1500);
        System.out.println(Host.describe(req, new File("target/s15-req.png")));
        req.findViewById(R.id.tx_jieshouchat).performClick();
        QuicklyChatAcivity q = (QuicklyChatAcivity) Host.follow(req, 1500);
        System.out.println(Host.describe(q, new File("target/s15-q2.png")) + " cid=" + q.getChatCid() + " uid=" + q.getChatUid());
        ActivityChatquickBinding v = q.getViewBinding();
        v.rlImg.performClick();
        Host.settle(300);
        System.out.println(Host.describe(q, new File("target/s15-xy1.png")));
        ((com.mirotro.temper.dialog.DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        Host.settle(1000);
        System.out.println(Host.describe(q, new File("target/s15-xy2.png")));
        System.out.println(Host.api(b.token, "user/otherUserInfo", "userId", a.userId, "lat", "31.2", "lng", "121.4"));
        for (int i = 0; i < 6; i++) Host.api(a.token, "chat/resetFlashChatExpired", "userId", b.userId);
        ((com.mirotro.temper.dialog.DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        Host.settle(1000);
        System.out.println(Host.describe(q, new File("target/s15-xy3.png")));
        Host.dialog().findViewById(R.id.rl_do_3).performClick();
        Host.settle(1500);
        System.out.println(Host.describe(q, new File("target/s15-xy4.png")) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println(Host.api(a.token, "user/userDetailInfo").getAsJsonObject("data").get("electricity"));
        System.out.println(Host.api(b.token, "user/attract", "userId", a.userId));
        Activity next = Host.follow(q, 1500);
        System.out.println(Host.describe(next, new File("target/s15-mutual.png")) + " qfinishing=" + q.isFinishing());
    }

    @Test
    public void explore3() throws Exception {
        Host.User a = user("1"), b = user("2");
        Peer pb = new Peer(b);
        gpsFixWhenAsked();
        Activity home = Host.follow(Host.launchAs(a), 10000);
        System.out.println("home " + home);
        System.out.println(Host.api(b.token, "chat/TriggerFlashChat", "userId", a.userId));
        Activity req = Host.follow(home, 1500);
        req.findViewById(R.id.tx_jieshouchat).performClick();
        QuicklyChatAcivity q = (QuicklyChatAcivity) Host.follow(req, 1500);
        ActivityChatquickBinding v = q.getViewBinding();
        System.out.println("countdown " + v.txDaojishi.getText() + " clk=" + android.os.SystemClock.elapsedRealtime());
        Thread.sleep(3000);
        System.out.println("clk=" + android.os.SystemClock.elapsedRealtime());
        Class<?> lc = Class.forName("org.robolectric.shadows.ShadowPausedSystemClock$Listener");
        Object lis = java.lang.reflect.Proxy.newProxyInstance(lc.getClassLoader(), new Class<?>[]{lc}, (pr, m, args) -> {
            if (m.getName().equals("onClockAdvanced") && ((java.time.Duration) args[0]).toMillis() > 1000) new Exception("JUMP " + args[0]).printStackTrace(System.out);
            return null; });
        java.lang.reflect.Method add = org.robolectric.shadows.ShadowPausedSystemClock.class.getDeclaredMethod("addListener", lc);
        add.setAccessible(true);
        add.invoke(null, lis);
        System.out.println(Host.api(b.token, "chat/resetFlashChatExpired", "userId", a.userId));
        for (int k = 0; k < 20; k++) { System.out.println("k" + k + " up=" + android.os.SystemClock.uptimeMillis() + " next=" + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); shadowOf(Looper.getMainLooper()).runOneTask(); System.out.println("k" + k + " clk=" + android.os.SystemClock.elapsedRealtime() + " up=" + android.os.SystemClock.uptimeMillis() + " " + v.txDaojishi.getText()); }
        System.out.println("countdown after peer reset clk=" + android.os.SystemClock.elapsedRealtime() + " " + v.txDaojishi.getText() + " st=" + q.getStartime() + " et=" + q.getEndtime() + " over=" + q.getFlaggameover() + " now=" + System.currentTimeMillis() + " tc=" + com.mirotro.temper.App.getInstance().getTimecha());
        Thread main = Thread.currentThread();
        Thread watch = new Thread(() -> {
            long last = android.os.SystemClock.elapsedRealtime();
            while (!Thread.currentThread().isInterrupted()) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - last > 10000) { System.out.println("JUMP " + last + " -> " + now); for (StackTraceElement e : main.getStackTrace()) System.out.println("   " + e); }
                last = now;
            }
        });
        watch.setDaemon(true);
        watch.start();
        Host.settle(800);
        System.out.println("countdown after peer reset2 " + v.txDaojishi.getText() + " clk=" + android.os.SystemClock.elapsedRealtime());
        watch.interrupt();
        pb.im.sendTextMessage("hi from b", a.chatCid, "{\"userInfo\":{\"userId\":\"" + b.userId + "\",\"nickname\":\"u0001\",\"avatar\":\"\"}}", null);
        Host.settle(800);
        System.out.println(Host.describe(q, new File("target/s15-q3.png")));
        v.rlYq.performClick();
        Host.settle(300);
        ((com.mirotro.temper.dialog.DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        Host.settle(1000);
        ((com.mirotro.temper.dialog.DoXiYinDialog) Host.dialog()).getTx_do_c().performClick();
        Host.settle(1000);
        Host.dialog().findViewById(R.id.rl_do_3).performClick();
        Host.settle(1000);
        System.out.println(Host.describe(q, new File("target/s15-xying.png")));
        Host.settle(3500);
        System.out.println(Host.describe(q, new File("target/s15-like.png")));
        System.out.println(Host.api(a.token, "user/userDetailInfo").getAsJsonObject("data").get("electricity"));
        android.app.Dialog like = Host.dialog();
        System.out.println("like " + like);
        if (like != null) like.dismiss();
        Activity next = Host.follow(q, 1500);
        System.out.println(Host.describe(next, new File("target/s15-after-like.png")) + " qfinishing=" + q.isFinishing());
        for (MessageContentData m : pb.got) System.out.println("peer: " + m.getMessageType() + " " + m.getTextContent() + " " + m.getExt());
        pb.im.exitIm();
    }
}
