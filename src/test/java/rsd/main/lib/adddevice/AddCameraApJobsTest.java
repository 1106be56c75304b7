package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.frame;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.onHomeWifi;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.text;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.view;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.withCamera;
import static rsd.main.lib.adddevice.AddWifiDeviceJobsTest.until;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetwork;

import cloud.CameraPaths;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Adding an Ezviz camera by its access point (ATARW4A5, a CS-C1HC label) as a new user does it: its
 * label scanned from home's "+", the home Wi-Fi, its hotspot, the network handed over, bound.
 */
public class AddCameraApJobsTest extends AppJobs {

    private static final String SERIAL = "CA1400705";
    private static final String VERIFY = "QWERTY75";

    /** The phone gets on the network the app asked for (the system's part). */
    private static void joined() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraTakesTheWifiThroughItsHotspotAndIsBound() throws Exception {
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        EZOpenSDK.cameraInApPairing(SERIAL, VERIFY, "Home", "home-pass");
        register("13800000705", "secret75");
        Activity home = next(logIn("13800000705", "secret75"), RsdCenterActivity.class);
        withCamera();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        onHomeWifi("SoftAP_" + SERIAL);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        find(add, R.id.qmui_rsd_device_add_scan).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ys " + SERIAL + " " + VERIFY + " CS-C1HC"));
        assertTrue(until(() -> shadowOf(add).peekNextStartedActivity() != null));
        Activity bind = next(add, BindDeviceActivity.class);

        assertEquals("Home", ((EditText) view(bind, R.id.wifiNameEt)).getText().toString());
        ((EditText) view(bind, R.id.wifiPwdEt)).setText("home-pass");
        view(bind, R.id.nextTv).performClick();
        frame();
        // the system's scan finds the camera's hotspot
        bind.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        frame();
        view(bind, R.id.connectTv).performClick();
        joined();
        // the camera takes the network through its hotspot, the phone goes back to the home Wi-Fi,
        // the camera reaches the platform (the app then waits half a minute) and is bound
        String confirm = bind.getString(R.string.bind_device_confirm);
        for (int i = 0; i < 180 && text(bind, confirm) == null; i++) {
            joined();
            run(500);
        }
        assertEquals("13800000705", CameraPaths.owner(SERIAL));
        text(bind, confirm).performClick();
        assertTrue(until(bind::isFinishing));
        assertTrue("the home list has it", until(() ->
                AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A5" + SERIAL) != null));
    }
}
