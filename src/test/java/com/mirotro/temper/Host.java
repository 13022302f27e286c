package com.mirotro.temper;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirotro.temper.activity.LoadingAcivity;
import com.mirotro.temper.activity.SearchLocationActivity;
import com.mirotro.temper.net.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import sdk.xinleim.imconnect.XinleImUitls;
import sdk.xinleim.netutil.OnReviceveMessageLister;
import sdk.xinleim.roomdata.MessageContentData;
import stubserver.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Android host's side for tests and the start: the replacement server, settling the looper, what a screen shows. */
public final class Host {
    private static Main server;

    private Host() { }

    /** Starts the replacement server once per JVM (unless the settings already point at one) and points the app at it. */
    public static synchronized void server() throws Exception {
        routeMapSearch();
        if (System.getProperty("temper.baseUrl") != null) return;
        server = Main.start(0, 0);
        System.setProperty("temper.baseUrl", server.baseUrl());
        System.setProperty("temper.im", "127.0.0.1:" + server.imPort());
        System.setProperty("temper.ossEndpoint", server.baseUrl());
        System.setProperty("temper.analyticsUrl", server.baseUrl() + "analytics");
        System.setProperty("getui.server", server.baseUrl());
        System.setProperty("amap.searchServer", server.baseUrl() + "amap/");
    }

    /** The device's network as this machine has it: the map SDK's place search service (its two hosts) is answered by the
     *  server that the setting amap.searchServer names; every other address goes where it goes. */
    private static void routeMapSearch() throws Exception {
        URL jdk = new URL("https://localhost/"); // keeps the JDK's own https handler
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String to = System.getProperty("amap.searchServer");
                    if (to == null || !u.getHost().equals("restsdk.amap.com") && !u.getHost().equals("dualstack-arestapi.amap.com"))
                        return new URL(jdk, u.toString()).openConnection();
                    return new Rerouted(u, (HttpURLConnection) new URL(to + u.getFile().substring(1)).openConnection());
                }
            });
        } catch (Error alreadyRouted) {
            // once per JVM
        }
    }

    /** What the map SDK holds: an https connection whose exchange goes to the replacement. */
    private static final class Rerouted extends HttpsURLConnection {
        private final HttpURLConnection to;
        private boolean sent;

        Rerouted(URL u, HttpURLConnection to) { super(u); this.to = to; }

        private HttpURLConnection to() throws IOException {
            if (!sent) {
                sent = true;
                to.setRequestMethod(getRequestMethod());
                to.setDoOutput(getDoOutput());
                to.setConnectTimeout(getConnectTimeout());
                to.setReadTimeout(getReadTimeout());
                getRequestProperties().forEach((k, vs) -> vs.forEach(v -> to.addRequestProperty(k, v)));
            }
            return to;
        }

        @Override public void connect() throws IOException { to().connect(); }
        @Override public OutputStream getOutputStream() throws IOException { return to().getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return to().getInputStream(); }
        @Override public InputStream getErrorStream() { return to.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return to().getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return to().getResponseMessage(); }
        @Override public String getHeaderField(String name) { return sent ? to.getHeaderField(name) : null; }
        @Override public String getHeaderField(int n) { return sent ? to.getHeaderField(n) : null; }
        @Override public String getHeaderFieldKey(int n) { return sent ? to.getHeaderFieldKey(n) : null; }
        @Override public Map<String, List<String>> getHeaderFields() { return sent ? to.getHeaderFields() : Map.of(); }
        @Override public void disconnect() { to.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public String getCipherSuite() { return null; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return null; }
    }

    /** A user of the replacement server, made through its API as a scripted second client would. */
    public static final class User {
        public String phone, token, refreshToken, userId, chatCid;
    }

    /** POSTs a form to the server as the app does; returns the {code, msg, data} envelope. */
    public static JsonObject api(String token, String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("temper.baseUrl") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("access-token", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The SMS code the server sent to that phone (the SMS service's outbox). */
    public static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL(System.getProperty("temper.baseUrl") + "_stub/sms?phone=" + phone).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsString();
        }
    }

    /** Signs a new user in by phone code; with a sex, also takes the personality test (mood and want ids from home/config). */
    public static User newUser(String phone, String sex, int mood, int wanna) throws Exception {
        server();
        api(null, "home/smscode", "mobile", phone, "type", "1");
        JsonObject d = api(null, "login/mobile", "mobile", phone, "smsCode", smsCode(phone)).getAsJsonObject("data");
        User u = new User();
        u.phone = phone;
        u.token = d.get("token").getAsString();
        u.refreshToken = d.get("refreshToken").getAsString();
        u.userId = d.get("userId").getAsString();
        if (sex != null) {
            String exam = api(u.token, "login/examination", "moodId", "" + mood, "wannaId", "" + wanna, "sex", sex,
                    "nickname", "u" + phone.substring(phone.length() - 4), "lat", "31.2304", "lng", "121.4737")
                    .getAsJsonObject("data").get("id").getAsString();
            api(u.token, "user/examinationInit", "examinationId", exam);
        }
        u.chatCid = api(u.token, "user/userDetailInfo").getAsJsonObject("data").get("chatCid").getAsString();
        return u;
    }

    /** The app's start for a user whose session is saved (consent given before): returns the screen it settles on. */
    public static Activity launchAs(User u) throws Exception {
        server();
        RuntimeEnvironment.getApplication().getSharedPreferences("temperisfirst", 0).edit().putString("isfistapp", "0").commit();
        SPUtils.getInstance().put("token", u.token);
        SPUtils.getInstance().put("refreshToken", u.refreshToken);
        SPUtils.getInstance().put("uid", u.userId);
        return launch();
    }

    /** The app's start as Android does it, with the permissions granted and location on; returns the screen it settles on. */
    public static Activity launch() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()); // sounds "play"
        Constant.Companion.setTOKEN(null);
        Constant.Companion.setREFRESH_TOKEN(null);
        return follow(Robolectric.buildActivity(LoadingAcivity.class).setup().get(), 2000);
    }

    /** Runs the main looper while background work (network) goes on, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            gpsFix();
            looper.idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        looper.idle();
    }

    /** Where the device's GPS says it is (lat, lng; the place newUser gives): reported while the looper runs, so the map SDK gets fixes. */
    public static double[] gps = {31.2304, 121.4737};

    private static void gpsFix() {
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(gps[0]);
        l.setLongitude(gps[1]);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Starts each activity (and service) that the screens start, as Android would, until no activity is started for quietMillis; returns the last. */
    public static Activity follow(Activity a, long quietMillis) throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            settle(100);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null)
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            quietSince = System.currentTimeMillis();
        }
        return a;
    }

    /** Follows the started screens until one of that class is on top or the time is up; returns the top one. */
    public static Activity followTo(Activity a, Class<? extends Activity> screen, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!screen.isInstance(a) && System.currentTimeMillis() < end) a = follow(a, 300);
        return a;
    }

    /** Runs the looper until the condition holds or the time is up. */
    public static void until(BooleanSupplier c, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!c.getAsBoolean() && System.currentTimeMillis() < end) settle(100);
    }

    /** Hands a finished screen's result back to the one that asked for it, as Android does. */
    public static void back(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle(300);
    }

    /** Draws the screen once, as the display does. */
    public static void frame(Activity a) {
        View root = a.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    /** What another user's IM client holds from that user, of one message type. */
    public static List<MessageContentData> received(XinleImUitls im, User from, int type) {
        List<MessageContentData> out = new ArrayList<>();
        for (MessageContentData m : im.getMessageByChatUserId(from.chatCid)) if (m.getMessageType() == type && !m.isMysend()) out.add(m);
        return out;
    }

    /** The first message of that type from that user, once it has reached the other client. */
    public static MessageContentData arrived(XinleImUitls im, User from, int type) {
        until(() -> !received(im, from, type).isEmpty(), 8000);
        assertFalse("no message of type " + type, received(im, from, type).isEmpty());
        return received(im, from, type).get(0);
    }

    /** Another user's IM client: keeps the messages that reach it. */
    public static final class Peer extends OnReviceveMessageLister {
        public final List<MessageContentData> got = new ArrayList<>();
        public final XinleImUitls im;

        public Peer(User u) {
            im = new XinleImUitls(RuntimeEnvironment.getApplication(), "temper-local", u.userId, 1);
            im.setOnReciveMeesageListener(this);
        }

        @Override public void onReciveMessage(MessageContentData m) { got.add(m); }
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The dialog shown last that is still showing, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Prints the screen (activity and showing dialog with their texts) and saves it as a PNG. */
    public static String describe(Activity a, File png) throws Exception {
        StringBuilder s = new StringBuilder("screen: " + a.getClass().getSimpleName() + "\n  texts: " + texts(a.getWindow().getDecorView()));
        View root = a.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 720), h = Math.max(root.getHeight(), 1280);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        root.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            s.append("\n  dialog: ").append(d.getClass().getSimpleName()).append(" texts: ").append(texts(dv));
            c.drawColor(0x88000000);
            c.save();
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
            c.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        s.append("\n  screenshot: ").append(png.getAbsolutePath());
        return s.toString();
    }

    public static void postJson(User u, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("temper.baseUrl") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("access-token", u.token);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /** In the place picker just started: a place searched by name (the map SDK's search), then sent with its map snapshot. */
    public static void choosePlace(Activity from, String name) throws Exception {
        Activity picker = follow(from, 300);
        picker.findViewById(R.id.rl_tosearch).performClick();
        SearchLocationActivity search = (SearchLocationActivity) follow(picker, 300);
        ((EditText) search.findViewById(R.id.et_c)).setText(name);
        RecyclerView found = search.findViewById(R.id.rcv);
        until(() -> found.getChildCount() > 0, 8000);
        assertEquals(name, ((TextView) found.getChildAt(0).findViewById(R.id.tx_title)).getText().toString());
        found.getChildAt(0).findViewById(R.id.rl_c).performClick();
        back(picker, search);
        picker.findViewById(R.id.ll_more).performClick();
        until(() -> { frame(picker); return picker.isFinishing(); }, 8000);
        back(from, picker);
    }

    /** From a chat screen: the idea button (ideaButton) opens the user's ideas, and the first one is sent. */
    public static void shareFirstIdea(Activity chat, View ideaButton) throws Exception {
        ideaButton.performClick();
        Activity ideas = follow(chat, 1000);
        ((RecyclerView) ideas.findViewById(R.id.rcv)).getChildAt(0).findViewById(R.id.rl_coent).performClick();
        ideas.findViewById(R.id.iv_g).performClick();
        back(chat, ideas);
    }
}
