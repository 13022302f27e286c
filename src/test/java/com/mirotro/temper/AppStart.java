package com.mirotro.temper;

import android.app.Activity;

import com.mirotro.temper.activity.LoadingAcivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start (not part of the test run): App, then the launcher activity, as Android does; prints and saves the screen it settles on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.server();
        System.out.println("server: " + System.getProperty("temper.baseUrl"));
        Activity a = Robolectric.buildActivity(LoadingAcivity.class).setup().get();
        Host.settle(Long.getLong("start.settleMillis", 5000));
        Activity top = Host.follow(a, 3000);
        System.out.println(Host.describe(top, new File(System.getProperty("start.png", "target/start.png"))));
    }
}
