/*
 * Static entry points for custom analytics events, each forwarding to the shared DataUtils
 * singleton. The page name comes from a string, a class's or Activity's canonical name, or UNKNOWN
 * when none is given. A map payload becomes the event's ext JSON. enterFragment and leaveFragment
 * either pair up duration records or fall back to a plain event. uploadData is read and reset by
 * DataUtils.submitData.
 */
package com.talmetec.android.sdk.utils;

import android.app.Activity;

import com.talmetec.android.sdk.Comm;

import java.util.Map;

// 自定义事件
public class CustomBuriedPoint {

    private static final String TAG = "CustomBuriedPoint: ";

    public static DataUtils dataUtils = DataUtils.getInstance();

    public static final String UNKNOW = "UNKNOWN";

    //数据上传控制
    public static boolean uploadData = false;

    //  Fragment  事件
    public static void event(String event) {
        dataUtils.clickCustom(event, UNKNOW);
    }

    //  Fragment  事件
    public static void event(String event, Map map) {
        // Passes false, which also clears any forced upload that is still pending.
        event(event, map, false);
    }

    //  Fragment  事件 可立即上传
    public static void event(String event, Map map, boolean upload) {
        // Must be set before clickCustom runs, because submitData checks it to flush the whole
        // queue along with this event, then clears it.
        uploadData = upload; //立即上传
        dataUtils.clickCustom(event, UNKNOW, map);
    }

    //  Activity  事件
    public static void eventActivity(String event, String page) {
        dataUtils.clickCustom(event, page);
    }

    //  Activity  事件
    public static void eventActivity(String event, String page, Map map) {
        dataUtils.clickCustom(event, page, map);
    }

    //  Activity  事件
    public static void eventActivity(String event, Activity page, Map map) {
        dataUtils.clickCustom(event, page.getClass().getCanonicalName(), map);
    }

    //  Activity  事件
    public static void eventActivity(String event, Activity page) {
        dataUtils.clickCustomAct(event, page);
    }

    //  Fragment  事件
    public static void eventFragment(String event, String page) {
        if (Comm.isDebug) {
            System.out.println(TAG + page + "   " + event);
        }
        dataUtils.clickCustom(event, page);
    }

    //  Fragment  事件
    public static void eventFragment(String event, Class page) {
        dataUtils.clickCustom(event, page.getCanonicalName());
    }

    public static void enterFragment(String event, String page, boolean isDuration) {
        if (isDuration) {
            dataUtils.enterDuration(event, page, "{}");
        } else {
            eventFragment(event, page);
        }
    }

    public static void leaveFragment(String event, String page, String flag, boolean isDuration) {
        if (isDuration) {
            // flag must equal the event name given to enterFragment, or no duration is attached.
            dataUtils.leaveDuration(event, page, flag, "{}");
        } else {
            eventFragment(event, page);
        }
    }
}
