package com.mirotro.temper.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.location.LocationManager;

import com.mirotro.temper.Host;
import com.mirotro.temper.activity.LoadingAcivity;
import com.mirotro.temper.activity.LoginAcivity;
import com.mirotro.temper.dialog.ShowFirstXiyiDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First launch: the consent dialog, then on to the login screen when there is no saved token. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void acceptingConsentLeadsToLogin() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingAcivity.class).setup().get();
        Host.settle(500);
        Dialog consent = Host.dialog();
        assertTrue(consent instanceof ShowFirstXiyiDialog);
        ((ShowFirstXiyiDialog) consent).getTx_tongyi().performClick();
        Host.settle(4000);
        Activity next = Host.follow(loading, 1000);
        assertEquals(LoginAcivity.class, next.getClass());
    }

    @Test
    public void refusingConsentClosesAndAsksAgain() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingAcivity.class).setup().get();
        Host.settle(300);
        ((ShowFirstXiyiDialog) Host.dialog()).getTx_jujue().performClick();
        assertTrue(loading.isFinishing());
        Robolectric.buildActivity(LoadingAcivity.class).setup();
        Host.settle(300);
        assertTrue(Host.dialog() instanceof ShowFirstXiyiDialog);
        assertTrue(Host.dialog() != null && Host.dialog().isShowing());
    }
}
