/*
 * Gives video players a local copy of a remote URL after its first play. getProxy lazily builds a
 * single VideoProxy on the app's cache directory. getProxyUrl names each URL's file by the MD5 of
 * the URL. It returns that file's URI when the file exists; otherwise it starts one background
 * download and returns the URL, so the player streams it meanwhile. The shared loading set keeps
 * concurrent calls from starting a second download of the same URL.
 */
package com.mirotro.temper.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Video cache: a played URL is downloaded once into the cache dir, later plays use the local copy.
 */
public class ProxyVideoCacheManager {
    private static VideoProxy proxy;

    /**
     * Synchronized so that concurrent first callers share one proxy.
     */
    public static synchronized VideoProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new VideoProxy(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
        return proxy;
    }

    public static class VideoProxy {
        private final File dir;
        private final OkHttpClient client = new OkHttpClient();
        private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

        VideoProxy(File dir) {
            this.dir = dir;
        }

        /** The cached file's URI when there is one; otherwise the URL itself, while it is fetched for next time. */
        public String getProxyUrl(String url) {
            File file = new File(dir, md5(url));
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
            // add returns false while the same URL is still downloading, so only the first caller
            // starts a thread.
            if (loading.add(url)) {
                new Thread(() -> fetch(url, file)).start();
            }
            return url;
        }

        private void fetch(String url, File file) {
            // The download goes to a .tmp file that is renamed at the end, so exists() in
            // getProxyUrl never sees a half-written video.
            File tmp = new File(dir, file.getName() + ".tmp");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
                tmp.delete();
            } finally {
                // Cleared whatever the outcome, so a failed download is tried again on the next
                // getProxyUrl call.
                loading.remove(url);
            }
        }
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // %032x keeps leading zeros, so every name is 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return String.valueOf(s.hashCode());
        }
    }
}
