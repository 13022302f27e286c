package com.mirotro.temper.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mirotro.temper.App;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String msg) {
        MAIN.post(() -> Toast.makeText(App.app, msg, Toast.LENGTH_SHORT).show());
    }
}
