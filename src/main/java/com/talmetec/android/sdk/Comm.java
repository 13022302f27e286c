package com.talmetec.android.sdk;

/**
 * Shared settings of the analytics SDK.
 */
public class Comm {
    /** The signed-in user; events are only uploaded once it is set. */
    public static String user_id = "";
    public static boolean isDebug = false;
    /** Events are uploaded in batches of this many. */
    public static int REQUEST_COUNT = 10;
}
