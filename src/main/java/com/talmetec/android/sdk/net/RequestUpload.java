/*
 * Posts a list of event maps as one JSON array, on a new thread for each call. The caller gets
 * nothing back: the response code and any error are printed only when Comm.isDebug is set.
 */
package com.talmetec.android.sdk.net;

import com.talmetec.android.sdk.Comm;

import org.json.JSONArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends a batch of events as a JSON array (POST) to the analytics backend, on its own thread.
 * The address is the system property temper.analyticsUrl.
 */
public class RequestUpload {
    private static final String DEFAULT_URL = "https://analytics.sample.example/upload";

    public void upload(ArrayList<HashMap<String, Object>> list) {
        // The body is built on the calling thread, so it holds the list as it was at the call.
        String body = new JSONArray(list).toString();
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(System.getProperty("temper.analyticsUrl", DEFAULT_URL)).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Reading the code completes the request. The body is not read and no code is
                // treated as a failure, so each batch is sent once whatever the answer.
                int code = conn.getResponseCode();
                if (Comm.isDebug) {
                    System.out.println("RequestUpload: " + code + " " + list.size() + " events");
                }
            } catch (Exception e) {
                if (Comm.isDebug) {
                    e.printStackTrace();
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }
}
