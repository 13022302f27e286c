/*
 * Device helpers: one reads the build model and manufacturer and calls getDeviceUuid on a new
 * DeviceUuidUtils, printing any exception instead of throwing it; the others report the size of an
 * activity's default display in pixels.
 */
package com.mirotro.temper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

public class DeviceUtils {

    public static void getDeviceData(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name_version = Build.MODEL;
            String name_diqu = Build.MANUFACTURER;
            new DeviceUuidUtils(context).getDeviceUuid();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }


    public static int getDeviceWidth(Activity activity) {
        return getDeviceSize(activity).x;
    }

    public static int getDeviceHeight(Activity activity) {
        return getDeviceSize(activity).y;
    }

    /**
     * Display.getSize reports the area available to the app, which can leave out system
     * decorations such as the navigation bar.
     */
    public static Point getDeviceSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        return outSize;
    }
}
