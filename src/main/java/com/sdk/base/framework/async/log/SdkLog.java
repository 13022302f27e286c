/*
 * Logs msg at error level only when enabled is true; null counts as off.
 */
package com.sdk.base.framework.async.log;

import android.util.Log;

public class SdkLog {

    public static void error(String tag, String msg, Boolean enabled) {
        if (enabled != null && enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
