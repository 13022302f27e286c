package com.mirotro.temper.jobs;

import android.app.Activity;
import android.app.Dialog;

import com.mirotro.temper.Host;
import com.mirotro.temper.activity.LoginAcivity;
import com.mirotro.temper.dialog.ShowFirstXiyiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** First launch: the consent dialog, then on to the login screen when there is no saved token. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void acceptingConsentLeadsToLogin() throws Exception {
        Activity loading = Host.launch();
        Dialog consent = Host.dialog();
        assertTrue(consent instanceof ShowFirstXiyiDialog);
        ((ShowFirstXiyiDialog) consent).getTx_tongyi().performClick();
        Host.settle(4000);
        Activity next = Host.follow(loading, 1000);
        assertEquals(LoginAcivity.class, next.getClass());
    }

    @Test
    public void refusingConsentClosesAndAsksAgain() throws Exception {
        Activity loading = Host.launch();
        ((ShowFirstXiyiDialog) Host.dialog()).getTx_jujue().performClick();
        assertTrue(loading.isFinishing());
        Host.launch();
        assertTrue(Host.dialog() instanceof ShowFirstXiyiDialog);
        assertTrue(Host.dialog() != null && Host.dialog().isShowing());
    }
}
