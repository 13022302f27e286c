package com.sdk.base.framework.config;

public class SdkConfig {
    /** Whether the SDK writes its error log. */
    public static Boolean logEnabled = false;
}
