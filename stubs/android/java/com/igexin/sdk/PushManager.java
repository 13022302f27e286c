// Stand-in for Getui's PushManager (a plain push stand-in). initialize() registers at system property getui.server
// (POST <server>/_stub/getui/register -> {"clientId"}), else makes a client id locally, and gives it to the app's
// GTIntentService from the manifest. With a server it then polls GET <server>/_stub/getui/poll?clientId= about every
// second; the answer is a JSON array of payloads, each handed to onReceiveMessageData. Callbacks run on the main looper.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();
    private volatile Thread worker;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        // The first manifest service subclassing GTIntentService is built by reflection and called
        // directly, with no service start.
        GTIntentService service = findService(app);
        if (service == null) {
            Log.w(TAG, "no GTIntentService declared in the manifest");
            return;
        }
        String server = System.getProperty("getui.server", "").replaceAll("/+$", "");
        Thread old = worker;
        if (old != null) {
            old.interrupt();
        }
        Thread t = new Thread(() -> run(app, service, server), "getui-stub");
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    /**
     * Only onReceiveClientId and onReceiveMessageData are ever called here; Getui also reports
     * online state, service pid, command results and notification events.
     */
    private void run(Context app, GTIntentService service, String server) {
        Handler main = new Handler(Looper.getMainLooper());
        String clientId = null;
        if (!server.isEmpty()) {
            try {
                clientId = new JSONObject(http("POST", server + "/_stub/getui/register")).getString("clientId");
            } catch (Exception e) {
                Log.w(TAG, "register failed", e);
            }
        }
        boolean registered = clientId != null;
        // With no server, or when registration fails, the id is a random one kept in preferences
        // and no messages arrive; Getui's client id comes from its own servers.
        String cid = registered ? clientId : localId(app);
        main.post(() -> service.onReceiveClientId(app, cid));
        while (registered && worker == Thread.currentThread()) {
            try {
                Thread.sleep(1000);
                JSONArray payloads = new JSONArray(http("GET", server + "/_stub/getui/poll?clientId=" + URLEncoder.encode(cid, "UTF-8")));
                for (int i = 0; i < payloads.length(); i++) {
                    byte[] payload = payloads.get(i).toString().getBytes(StandardCharsets.UTF_8);
                    main.post(() -> service.onReceiveMessageData(app, new GTTransmitMessage(payload)));
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.w(TAG, "poll failed: " + e);
            }
        }
    }

    private static GTIntentService findService(Context app) {
        try {
            ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                Class<?> c = Class.forName(info.name, false, GTIntentService.class.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(c)) {
                    GTIntentService service = (GTIntentService) c.getDeclaredConstructor().newInstance();
                    service.attach(app);
                    return service;
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            Log.w(TAG, "cannot create the GTIntentService", e);
        }
        return null;
    }

    private static String localId(Context app) {
        SharedPreferences p = app.getSharedPreferences("getui_stub", Context.MODE_PRIVATE);
        String id = p.getString("clientId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("clientId", id).apply();
        }
        return id;
    }

    private static String http(String method, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if ("POST".equals(method)) {
                conn.setDoOutput(true);
                conn.getOutputStream().close();
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
