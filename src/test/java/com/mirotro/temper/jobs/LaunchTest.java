/*
 * Robolectric tests of the app's first launch: each starts the loading screen through Host, drives
 * the consent dialog, the location prompt, the upgrade dialog and the runtime-permission request,
 * and checks where the launch ends up. Saved state lives in blankj's SPUtils, which outlives a
 * single test, so tests that need a fresh install clear it first. The private answer helper feeds
 * a permission result back into the activity through the platform's own dispatch, so the app's
 * result handler runs as it would on a device. The upgrade test sets the stub.upgradeVersion
 * system property and clears it in a finally block so it cannot leak into other tests.
 */
package com.mirotro.temper.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;
import com.mirotro.temper.App;
import com.mirotro.temper.Host;
import com.mirotro.temper.R;
import com.mirotro.temper.activity.LoadingAcivity;
import com.mirotro.temper.activity.LoginAcivity;
import com.mirotro.temper.dialog.CommonImgHeadDialog;
import com.mirotro.temper.dialog.IsNewDialog;
import com.mirotro.temper.dialog.ShowFirstXiyiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First launch: the consent dialog, then on to the login screen when there is no saved token. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * With nothing saved, accepting consent must route from the loading screen to login, and by
     * then the app's base config must be loaded with six moods.
     */
    @Test
    public void acceptingConsentLeadsToLogin() throws Exception {
        SPUtils.getInstance().clear(); // a fresh install (blankj keeps its SharedPreferences object across tests)
        Activity loading = Host.launch();
        Dialog consent = Host.dialog();
        assertTrue(consent instanceof ShowFirstXiyiDialog);
        ((ShowFirstXiyiDialog) consent).getTx_tongyi().performClick();
        // No token was saved, so the activity the loading screen ends up on must be the login
        // screen.
        Activity next = SignInTest.routed(loading);
        assertEquals(LoginAcivity.class, next.getClass());
        assertEquals(6, App.getInstance().getBaseConfig().getMoodList().size());
    }

    /**
     * Refusing consent must finish the loading screen without recording consent, so the next
     * launch shows the consent dialog again.
     */
    @Test
    public void refusingConsentClosesAndAsksAgain() throws Exception {
        Activity loading = Host.launch();
        ((ShowFirstXiyiDialog) Host.dialog()).getTx_jujue().performClick();
        assertTrue(loading.isFinishing());
        Host.launch();
        assertTrue(Host.dialog() instanceof ShowFirstXiyiDialog);
        // The null check comes first so that a missing dialog fails the assertion instead of
        // throwing.
        assertTrue(Host.dialog() != null && Host.dialog().isShowing());
    }

    /**
     * One launch meets four prompts in order: consent, location off, upgrade, permissions.
     * Location is switched off and permissions denied before consent is accepted, so the app finds
     * both conditions when it checks.
     */
    @Test
    public void locationOffUpgradeDownloadAndPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        // Makes the upgrade check report 9.9.9 so the update dialog appears; the finally block
        // removes it again.
        System.setProperty("stub.upgradeVersion", "9.9.9");
        try {
            LoadingAcivity loading = (LoadingAcivity) Host.launch();
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
            shadowOf(app).denyPermissions(loading.getPermissions());
            ((ShowFirstXiyiDialog) Host.dialog()).getTx_tongyi().performClick();
            ((CommonImgHeadDialog) Host.dialog()).getTx_right().performClick();
            // The right-hand button of the location dialog must start the system's location
            // settings screen.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
            // Gives the app time to reach its next step, here the upgrade dialog.
            Host.settle(1000);

            IsNewDialog update = (IsNewDialog) Host.dialog();
            // The dialog's texts must include the version line built from the reported 9.9.9.
            assertTrue(Host.texts(update.getWindow().getDecorView()).contains("版本号：v9.9.9"));
            update.findViewById(R.id.tx_toupdate).performClick();
            Host.settle(1500);
            assertFalse(update.isShowing());
            // The test looks for appappupdate.apk in the same place the download uses: the
            // external cache dir when there is one, else the internal cache dir.
            File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "appupdate.apk");
            try (ZipFile z = new ZipFile(apk)) { // the package home/upgradle's downloadUrl names
                // Finding the manifest entry that names temper-9.9.9.apk shows the whole archive
                // was written and can be opened as a zip.
                assertTrue(new String(z.getInputStream(z.getEntry("META-INF/MANIFEST.MF")).readAllBytes()).contains("File: temper-9.9.9.apk"));
            }

            // The request made during launch must ask for exactly the activity's own permission
            // list, in the same order.
            ShadowActivity.PermissionsRequest asked = shadowOf(loading).getLastRequestedPermission();
            assertEquals(Arrays.asList(loading.getPermissions()), Arrays.asList(asked.requestedPermissions));
            // One PERMISSION_DENIED per requested name, so every permission is refused.
            int[] denied = new int[asked.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            answer(loading, asked.requestedPermissions, denied);
            // A full refusal must show a toast and make the app ask again, so the last request is
            // a new object.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未同意相应权限"));
            assertNotSame(asked, shadowOf(loading).getLastRequestedPermission());

            // A zero-filled array means every permission granted, since PERMISSION_GRANTED is 0;
            // with the shadow granting them too, launch goes on to login.
            shadowOf(app).grantPermissions(loading.getPermissions());
            answer(loading, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            assertEquals(LoginAcivity.class, SignInTest.routed(loading).getClass());
            assertNotNull(App.getInstance().getBaseConfig());
        } finally {
            System.clearProperty("stub.upgradeVersion");
        }
    }

    /**
     * The permissions are refused twice. The app must still reach login, and it must not ask a
     * third time.
     */
    @Test
    public void permissionsDeniedTwiceStillLeadToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().clear();
        LoadingAcivity loading = (LoadingAcivity) Host.launch();
        shadowOf(app).denyPermissions(loading.getPermissions());
        ((ShowFirstXiyiDialog) Host.dialog()).getTx_tongyi().performClick();
        // A one-element array lets the lambda store the request it found. before holds the
        // previous request, so each round waits for a new request object and not the one already
        // answered.
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        for (int i = 0; i < 2; i++) {
            ShadowActivity.PermissionsRequest before = asked[0];
            Host.until(() -> (asked[0] = shadowOf(loading).getLastRequestedPermission()) != null && asked[0] != before, 5000);
            int[] denied = new int[asked[0].requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            answer(loading, asked[0].requestedPermissions, denied);
        }
        // Drains every started intent and keeps the last one that has a component, which skips
        // component-less intents such as settings actions. The drain is retried for up to 10
        // seconds.
        Intent[] next = new Intent[1];
        Host.until(() -> {
            for (Intent n; (n = shadowOf(app).getNextStartedActivity()) != null; ) if (n.getComponent() != null) next[0] = n;
            return next[0] != null;
        }, 10000);
        assertNotNull("the start went nowhere", next[0]);
        assertEquals(LoginAcivity.class.getName(), next[0].getComponent().getClassName());
        // The last request is still the second one, so no third request was made.
        assertSame(asked[0], shadowOf(loading).getLastRequestedPermission());
    }

    /** The system's answer to the permission request (code 100), delivered as Android delivers it. */
    private static void answer(Activity a, String[] names, int[] results) {
        // Builds the result intent with the platform's names and results extras, then calls
        // Activity's hidden dispatchRequestPermissionsResult by reflection. That dispatch ends in
        // the activity's onRequestPermissionsResult. A result of 0 means granted and -1 means
        // denied.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, 100), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }
}
