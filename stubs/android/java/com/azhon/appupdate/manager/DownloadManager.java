// Stand-in for AppUpdate's DownloadManager: downloads apkUrl with HttpURLConnection on a background thread into
// the app's external (else internal) cache dir as apkName, reporting to the listener on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Kept for the notification the real library shows; none is shown here. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        Handler main = new Handler(Looper.getMainLooper());
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, apkName);
        String url = apkUrl;
        // The download runs on a bare thread with no service and no notification, whereas
        // AppUpdate by default downloads in its own service and shows progress in a notification.
        new Thread(() -> {
            if (listener != null) {
                main.post(listener::start);
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                }
                int max = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int progress = 0, lastPercent = -1, n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        progress += n;
                        int percent = max > 0 ? (int) (progress * 100L / max) : progress;
                        if (listener != null && percent != lastPercent) {
                            lastPercent = percent;
                            int p = progress;
                            main.post(() -> listener.downloading(max, p));
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                if (listener != null) {
                    // The finished APK is only handed to done(); AppUpdate by default also opens
                    // the system install screen for it.
                    main.post(() -> listener.done(file));
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
                if (listener != null) {
                    main.post(() -> listener.error(e));
                }
            }
        }, "DownloadManager").start();
    }
}
