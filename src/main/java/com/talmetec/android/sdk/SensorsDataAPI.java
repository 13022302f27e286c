/*
 * Keeps the Application and reports each activity's resume (true) and pause (false) to
 * DataUtils.pageData; the other lifecycle callbacks do nothing.
 */
package com.talmetec.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talmetec.android.sdk.utils.DataUtils;

/**
 * Entry point of the analytics SDK: keeps the application and records page entry/leave events.
 */
public class SensorsDataAPI {
    public static Application app;

    public static void init(Application application) {
        // SPUtilsPoint.getInstance builds its preferences from this field, so init has to run
        // before it.
        app = application;
        // Each call registers another callback set, so calling init twice reports every resume and
        // pause twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                DataUtils.getInstance().pageData(activity, true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DataUtils.getInstance().pageData(activity, false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
