/*
 * Drives the camera's smart config under Robolectric. onWifi fakes the phone's connection through
 * the shadowed connectivity and Wi-Fi managers. configuringScreen fills the password screen,
 * builds the config screen from the intent that screen started, and dismisses its dialog. finished
 * advances the main looper until the finished panel shows. The tests read HiSmartWifiSet's static
 * running, ssid and password to see what is being sent, so onWifi has to run before the password
 * screen is built.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.brirebex.smarthome.base.ui.widget.HasProgressView;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera.SetWifiPasswordActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera.SmartConfigActivity;
import com.hichip.HiSmartWifiSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** A HiChip camera put on the phone's Wi-Fi by smart config (SetWifiPasswordActivity, started by name). */
public class SmartConfigJobsTest extends AppJobs {

    /** The phone is on the Wi-Fi network with this SSID (or on none for null). */
    private static void onWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no SSID only the active network is cleared; the Wi-Fi manager's connection info is
        // not set at all.
        if (ssid == null) {
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        // WifiManager's connection info needs ACCESS_WIFI_STATE, so the permission is granted
        // before the SSID is set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The active network is a connected TYPE_WIFI one (subtype 0, available), so the app sees
        // the phone on Wi-Fi rather than on mobile data or offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The password screen on this Wi-Fi: the password typed, next, the camera said to be waiting. */
    private static Activity configuring(String ssid, String password) {
        return configuringScreen(ssid, password).get();
    }

    /** As configuring, with the config screen's controller, to leave it. */
    private static ActivityController<SmartConfigActivity> configuringScreen(String ssid, String password) {
        onWifi(ssid);
        // setup() runs create, start and resume, so the SSID field is already filled in from the
        // faked connection when it is read below.
        Activity set = Robolectric.buildActivity(SetWifiPasswordActivity.class).setup().get();
        assertEquals(ssid, ((EditText) find(set, R.id.wifi_ssid_et)).getText().toString());
        ((EditText) find(set, R.id.wifi_password_et)).setText(password);
        withText(set.getWindow().getDecorView(), "下一步").performClick();
        // Robolectric does not launch the next screen itself: the intent the password screen
        // started is taken and used to build the config screen, carrying its extras.
        Intent started = shadowOf(set).getNextStartedActivity();
        assertEquals(SmartConfigActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SmartConfigActivity> config = Robolectric.buildActivity(SmartConfigActivity.class, started).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the negative click posted, so HiSmartWifiSet is already running
        // when a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }

    /** Runs the main looper's clock on (10 s at most) until the finished part shows. */
    private static boolean finished(Activity config) {
        // Each round idles 500 ms of looper time, and 20 rounds give the 10 s cap; if the panel
        // appears at 1.5 s, the loop stops after 3 rounds.
        for (int i = 0; i < 20 && !find(config, R.id.configFinished).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Checked once more so that a panel that first shows on the twentieth idle still counts.
        return find(config, R.id.configFinished).isShown();
    }

    @Test
    public void theCameraGetsThePhonesWifiAndTheProgressEndsFinished() {
        Activity config = configuring("Home-14h", "pass1408");

        // The config screen copied the phone's SSID and the typed password into HiSmartWifiSet and
        // started sending.
        assertTrue(HiSmartWifiSet.running);
        assertEquals("Home-14h", HiSmartWifiSet.ssid);
        assertEquals("pass1408", HiSmartWifiSet.password);
        assertTrue(finished(config));
        // The finished state carries a full progress of 100.
        assertEquals(100, ((HasProgressView) find(config, R.id.progressText)).getProgress());
        withText(config.getWindow().getDecorView(), "完成").performClick();
        assertTrue(config.isFinishing());
        // The done button finishes the screen with result code 1.
        assertEquals(1, shadowOf(config).getResultCode());
    }

    @Test
    public void leavingTheConfigScreenStopsSendingTheWifi() {
        ActivityController<SmartConfigActivity> config = configuringScreen("Home-14j", "pass1410");
        assertTrue(HiSmartWifiSet.running);

        // Only the lifecycle is driven here, with no button: pause, stop and destroy have to turn
        // running off.
        config.pause().stop().destroy();
        assertFalse(HiSmartWifiSet.running);
    }

    @Test
    public void withoutWifiTheSettingsDialogShowsAndCancelLeaves() {
        // With no active network, the password screen opens a settings dialog as soon as it is set
        // up.
        onWifi(null);
        Activity set = Robolectric.buildActivity(SetWifiPasswordActivity.class).setup().get();

        // This dialog is the androidx AlertDialog, unlike the framework one on the config screen,
        // so the cast differs.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and the finish posted by the click take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(set.isFinishing());
    }

    @Test
    public void retryStartsTheSessionAgainFromHalfway() {
        Activity config = configuring("Office-14h", "pass1409");
        assertTrue(finished(config));

        // ssid is cleared so that its value after the retry proves the session was started again
        // and was not left over from the first run.
        HiSmartWifiSet.ssid = null;
        touch(find(config, R.id.retray));
        assertFalse(find(config, R.id.configFinished).isShown());
        // Retry hides the finished panel and restarts at progress 50, not 0.
        assertEquals(50, ((HasProgressView) find(config, R.id.progressText)).getProgress());
        assertTrue(HiSmartWifiSet.running);
        assertEquals("Office-14h", HiSmartWifiSet.ssid);
        assertTrue(finished(config));
    }
}
