/*
 * Creates one wrapper, on first use, around a private preferences file and reads or writes string
 * values in it.
 */
package com.talmetec.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmetec.android.sdk.SensorsDataAPI;

/**
 * The SDK's own preferences file (pending events survive a restart here).
 */
public class SPUtilsPoint {
    private static SPUtilsPoint instance;
    private final SharedPreferences sp;

    private SPUtilsPoint(Context context) {
        sp = context.getSharedPreferences("talmetec_point", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtilsPoint getInstance() {
        if (instance == null) {
            // The context comes from SensorsDataAPI.app, so SensorsDataAPI.init has to run before
            // the first call.
            instance = new SPUtilsPoint(SensorsDataAPI.app);
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        // apply saves in the background and reports no result.
        sp.edit().putString(key, value).apply();
    }
}
