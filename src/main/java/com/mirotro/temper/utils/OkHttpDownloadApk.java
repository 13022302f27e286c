/*
 * Streams a file from a URL to disk on OkHttp's worker thread and reports progress, success or
 * failure to a listener. A separate call installs a file already on disk. All downloads share the
 * one OkHttpClient held by the lazily created singleton.
 */
package com.mirotro.temper.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK with OkHttp and hands it to the package installer.
 * Listener calls come on OkHttp's worker thread.
 */
public class OkHttpDownloadApk {
    private static OkHttpDownloadApk downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized OkHttpDownloadApk get() {
        if (downloadUtil == null) {
            downloadUtil = new OkHttpDownloadApk();
        }
        return downloadUtil;
    }

    /**
     * @param fileName target file; relative to saveDir when saveDir is not empty
     */
    public void download(String url, String fileName, String saveDir, OnDownloadListener listener) {
        // An empty or null saveDir makes fileName a path on its own.
        File file = TextUtils.isEmpty(saveDir) ? new File(fileName) : new File(saveDir, fileName);
        // enqueue returns at once, and the listener hears about the result later.
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply or a null body is thrown into the catch below, so the
                    // listener gets onDownloadFailed.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parent folders are created before the file is opened for writing.
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Long arithmetic avoids overflow on large files; for example, 250
                                // of 1000 bytes reports 25.
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                    // Called after the streams are closed, so the file is complete when the
                    // listener sees it.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    /**
     * @param apkName label of the download; the file at fileName is what gets installed
     */
    public void installAPK(Context context, String fileName, String apkName) {
        File file = new File(fileName);
        // If no file exists at that path, nothing happens and nothing is reported.
        if (file.exists()) {
            AppUtils.installApp(file);
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
