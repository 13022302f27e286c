package com.mirotro.temper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Main;

import static org.robolectric.Shadows.shadowOf;

/** The Android host's side for tests and the start: the replacement server, settling the looper, what a screen shows. */
public final class Host {
    private static Main server;

    private Host() { }

    /** Starts the replacement server once per JVM (unless the settings already point at one) and points the app at it. */
    public static synchronized void server() throws Exception {
        if (System.getProperty("temper.baseUrl") != null) return;
        server = Main.start(0, 0);
        System.setProperty("temper.baseUrl", server.baseUrl());
        System.setProperty("temper.im", "127.0.0.1:" + server.imPort());
        System.setProperty("temper.ossEndpoint", server.baseUrl());
        System.setProperty("temper.analyticsUrl", server.baseUrl() + "analytics");
        System.setProperty("getui.server", server.baseUrl());
    }

    /** Runs the main looper while background work (network) goes on, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
        looper.idle();
    }

    /** Starts each activity that the screens start, as Android would, until none is left; returns the last. */
    public static Activity follow(Activity a, long settleMillis) throws Exception {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue;
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(settleMillis);
        }
        return a;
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
}
