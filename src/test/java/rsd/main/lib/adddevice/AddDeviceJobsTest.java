package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

import cloud.SoftApDevice;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import rsd.main.lib.center.RsdCenterActivity;

public class AddDeviceJobsTest extends AppJobs {

    private static final String UUID = "ATARWQA40001A1B2C3D40001";

    private Activity add;

    /** The session manager is static here: the next test's process starts logged out. */
    @After
    public void logOut() {
        AppApplication.getInstance().clear();
    }

    static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " id=" + v.getId() + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** Lets the views lay out (frames wait on the looper's clock). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks the row of a list that shows this text, scrolling to it first. */
    private static void clickRow(Activity activity, String text) {
        frame();
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                frame();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && withText(row.itemView, text) != null) {
                    row.itemView.performClick();
                    frame();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> found) {
        if (v instanceof RecyclerView && v.isShown()) found.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** The phone is on the home Wi-Fi, may use location and Wi-Fi, and sees the device's hotspot. */
    private static WifiManager onHomeWifi(String deviceHotspot) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP]"),
                scan(deviceHotspot, "aa:bb:cc:dd:ee:02", "[ESS]")));
        return wifi;
    }

    /** The phone gets on the network the app asked for (the system's part). */
    private static void joinHotspot() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ScanResult scan(String ssid, String bssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = capabilities;
        r.frequency = 2437;
        return r;
    }

    /** The shown view with this id (fragments below the top one stay in the tree, hidden). */
    private static View view(Activity activity, int id) {
        frame();
        return shown(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** The shown view with this text. */
    private static View text(Activity activity, String text) {
        frame();
        return shown(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View shown(View v, java.util.function.Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From home: add a device, "WiFi情景开关", its pairing guide, the home Wi-Fi with this password, the search. */
    private Activity searchWithPassword(Activity home, String password) {
        find(home, R.id.main_center_add_device).performClick();
        add = next(home, RsdAddDeviceAcitivity.class);
        clickRow(add, "开关插座");
        clickRow(add, "WiFi情景开关\nRSD-QKG002");
        Activity bind = next(add, BindDeviceActivity.class);
        view(bind, R.id.confirmTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(bind, R.id.nextTv).performClick();
        assertEquals("Home", ((EditText) view(bind, R.id.wifiNameEt)).getText().toString());
        ((EditText) view(bind, R.id.wifiPwdEt)).setText(password);
        view(bind, R.id.nextTv).performClick();
        frame();
        // the system's scan finds the device's hotspot
        bind.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        frame();
        return bind;
    }

    @Test
    public void softApDeviceGetsTheWifiAndIsBoundToTheList() throws Exception {
        System.setProperty("softap.host", "127.0.0.1");
        register("13800000601", "secret61");
        Activity home = next(logIn("13800000601", "secret61"), RsdCenterActivity.class);
        onHomeWifi("RSD-QKG002_1A2B");
        try (SoftApDevice device = new SoftApDevice(UUID, "a1:b2:c3:d4:00:01", "Home", "home-pass")) {
            Activity bind = searchWithPassword(home, "home-pass");
            text(bind, "Connect").performClick();
            joinHotspot();
            run(4000);
            assertEquals("home-pass", device.received().get("psk").getAsString());
            assertNotNull(text(bind, "绑定设备成功"));
            text(bind, "Bind device confirm").performClick();
            assertTrue(bind.isFinishing());
            shadowOf(add).receiveResult(shadowOf(add).peekNextStartedActivityForResult().intent,
                    shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
            assertTrue("the add screen closes", add.isFinishing());
            run(1500);
            assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(UUID));
        }
    }
}
