/*
 * Drives the app's add-device flows end to end under Robolectric: from the home screen's add
 * button, through list rows, bind screens, the QR scanner and the guides, to the device cache,
 * where each test checks the outcome. Shared static helpers find shown views and list rows by
 * walking the decor view tree. Others set the phone's Wi-Fi, connectivity and permission state
 * through shadows, or hand the scanner a generated QR picture through a gallery result; the other
 * add-device test classes in this package reuse them. Each test registers and logs in its own
 * account, then sets up Wi-Fi or the camera before opening the add screen.
 */
package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdActivity;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.smartconfig.client.SmartConfigDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramSocket;
import java.time.Duration;
import java.util.Arrays;

import cloud.SoftApDevice;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import rsd.main.lib.center.RsdCenterActivity;
/**
 * Adding a device as a new user does it, from home's "+" against the cloud stand-in and the device
 * stand-ins: a Wi-Fi scene switch in pairing mode (SoftAP), a door lock's QR code, the gateway
 * guide that scans its code, a voice pad set up by smart-config; and the refusals on the way.
 */
public class AddDeviceJobsTest extends AppJobs {

    /** A Wi-Fi scene switch, as its firmware knows itself. */
    private static final String UUID = "ATARWQA40001A1B2C3D40001";
    /** Door locks on the NB-IoT network: the code on them is their uuid. */
    private static final String LOCK = "ATARNaA10001A1B2C3D40003";
    /**
     * Scanned by both accounts in the refusal test; being a different uuid from LOCK, its first
     * bind there does not meet the one the lock test makes.
     */
    private static final String OTHER_LOCK = "ATARNaA10001A1B2C3D40006";
    /** A 485 gateway: its code is its uuid. */
    private static final String GATEWAY = "ATARWZA60001A1B2C3D40004";
    /** A voice pad: its code is RH and nine letters or digits. */
    private static final String PAD = "ATARWBA2RH1A2B3C4D5";

    /**
     * The add-device screen last opened; tests hand it the bind screen's result or check whether
     * it finished, and in the refusal test it ends as the second account's screen.
     */
    private Activity add;
    /** The bind screen searchWithPassword opened, to recreate it as the system does. */
    private ActivityController<BindDeviceActivity> bindScreen;

    /** The session manager is static here: the next test's process starts logged out. */

    /** Lets the views lay out (frames wait on the looper's clock). */
    static void frame() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due, so posted layout
        // and frame work has happened before any view is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks the row of a list that shows this text, scrolling to it first. */
    static void clickRow(Activity activity, String text) {
        // The list may not have laid out its rows yet.
        frame();
        // Every shown list is tried in tree order and the first row matching anywhere wins, so the
        // text should be unique among the shown rows.
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            // The adapter is checked on each pass; a list without one is skipped.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // Scrolling then letting a frame pass is needed because
                // findViewHolderForAdapterPosition returns null for a position with no laid-out
                // row.
                list.scrollToPosition(i);
                frame();
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && withText(row.itemView, text) != null) {
                    row.itemView.performClick();
                    // The click's effects, such as the next list or a started activity, settle
                    // before the caller looks.
                    frame();
                    return;
                }
            }
        }
        // No shown list had a row with this text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first collection that also descends into found lists, so nested lists are included;
     * children of a hidden parent are never added, because isShown checks ancestors too.
     */
    static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> found) {
        if (v instanceof RecyclerView && v.isShown()) found.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** The phone is on the home Wi-Fi, may use location and Wi-Fi, and sees the device's hotspot. */
    static WifiManager onHomeWifi(String deviceHotspot) {
        // Location and Wi-Fi permissions are granted first, so the screens may read the connection
        // and the scan results set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The phone is connected to "Home" at 2437 MHz, channel 6 of the 2.4 GHz band; the bind
        // screen is expected to prefill this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connected Wi-Fi info is set both per type and as the active network, so code
        // that asks either way sees Wi-Fi.
        NetworkInfo onWifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, onWifi);
        shadowOf(cm).setActiveNetworkInfo(onWifi);
        // Two scan results: the home network secured with WPA2, and the device's hotspot, open,
        // with only the ESS flag.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP]"),
                scan(deviceHotspot, "aa:bb:cc:dd:ee:02", "[ESS]")));
        return wifi;
    }

    /** The phone gets on the network the app asked for (the system's part). */
    private static void joinHotspot() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network callback the app registered is told its requested network is available; if
        // none was registered, nothing happens.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        // Runs the work the callbacks posted, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ScanResult scan(String ssid, String bssid, String capabilities) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.capabilities = capabilities;
        // Same frequency as the connection, so both networks show on 2.4 GHz.
        r.frequency = 2437;
        return r;
    }

    /** The shown view with this id (fragments below the top one stay in the tree, hidden). */
    static View view(Activity activity, int id) {
        frame();
        // Returns the first shown match in depth-first order.
        return shown(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** The shown view with this text. */
    static View text(Activity activity, String text) {
        frame();
        // contentEquals needs the exact text, so a label that only contains it does not match.
        return shown(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static View shown(View v, java.util.function.Predicate<View> match) {
        // isShown also checks ancestors, so a hidden view ends the search of its whole subtree.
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
        // The add screen only records the start; the test builds the bind screen from that intent
        // itself and keeps its controller for recreation.
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), intent.getComponent().getClassName());
        bindScreen = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup();
        Activity bind = bindScreen.get();
        // After the confirm step, idle runs what it posted; the first nextTv opens the Wi-Fi form,
        // and the second starts the search with the password.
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
        // Set to the loopback address before the SoftApDevice is created.
        System.setProperty("softap.host", "127.0.0.1");
        register("13800000601", "secret61");
        Activity home = next(logIn("13800000601", "secret61"), RsdCenterActivity.class);
        onHomeWifi("RSD-QKG002_1A2B");
        // The device is closed when the test ends, whether it passes or not.
        try (SoftApDevice device = new SoftApDevice(UUID, "a1:b2:c3:d4:00:01", "Home", "home-pass")) {
            Activity bind = searchWithPassword(home, "home-pass");
            text(bind, "连接").performClick();
            joinHotspot();
            // Four seconds of looper time for the hotspot exchange and the cloud's answer.
            run(4000);
            // The device holds the password typed on the bind screen.
            assertEquals("home-pass", device.received().get("psk").getAsString());
            assertNotNull(text(bind, "绑定设备成功"));
            text(bind, bind.getString(R.string.bind_device_confirm)).performClick();
            assertTrue(bind.isFinishing());
            // Robolectric does not deliver results by itself: the bind screen's code and intent go
            // to the add screen, keyed by the intent it started for a result.
            shadowOf(add).receiveResult(shadowOf(add).peekNextStartedActivityForResult().intent,
                    shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
            assertTrue("the add screen closes", add.isFinishing());
            // Lets the home list refresh before the cache is checked.
            run(1500);
            assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(UUID));
        }
    }

    @Test
    public void aWrongWifiPasswordLeavesTheDeviceOffLineAndUnbound() throws Exception {
        System.setProperty("softap.host", "127.0.0.1");
        register("13800000602", "secret62");
        Activity home = next(logIn("13800000602", "secret62"), RsdCenterActivity.class);
        onHomeWifi("RSD-QKG002_1A2C");
        try (SoftApDevice device = new SoftApDevice(UUID, "a1:b2:c3:d4:00:02", "Home", "home-pass")) {
            Activity bind = searchWithPassword(home, "not-the-pass");
            text(bind, "连接").performClick();
            joinHotspot();
            // the app asks the cloud nine times, five seconds apart
            run(50000);
            // Nine asks five seconds apart take 45 s, inside the 50 s run above.
            assertNotNull(text(bind, "设备连接网络失败"));
            assertNotNull(text(bind, bind.getString(R.string.bind_device_retry)));
            // A failed join leaves no cache entry for the uuid.
            assertEquals(null, AppApplication.getInstance().getDeviceCache().getDeviceByUuid(UUID));
        }
    }

    @Test
    public void theSearchAndHotspotScreensOutliveTheirRecreation() throws Exception {
        register("13800000608", "secret68");
        Activity home = next(logIn("13800000608", "secret68"), RsdCenterActivity.class);
        WifiManager wifi = onHomeWifi("RSD-QKG002_1A2D");
        searchWithPassword(home, "home-pass");
        // the system recreates the screen (a turn, a restore): the search goes on for the same type
        Activity bind = bindScreen.recreate().get();
        bind.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        text(bind, "连接").performClick();
        // the phone does not get on the hotspot: the user is asked to join it in the settings
        ConnectivityManager cm = (ConnectivityManager) bind.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each registered callback is told the requested network is unavailable.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onUnavailable();
        String join = "请将手机连接到RSD-QKG002_1A2D，返回智享家APP后，自动开始连接";
        assertNotNull(text(bind, join));
        // A second recreation still shows the join prompt.
        assertNotNull(text(bindScreen.recreate().get(), join));
        // joined in the settings and back: the bind screen, which a recreation keeps too
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("RSD-QKG002_1A2D");
        // The connection now reports the hotspot's SSID; pause then resume makes the screen check
        // again, as on returning from settings.
        shadowOf(wifi).setConnectionInfo(hotspot);
        bindScreen.pause().resume();
        assertNotNull(text(bindScreen.get(), "手机连接设备成功"));
        assertNotNull(text(bindScreen.recreate().get(), "RSD-QKG002_1A2D"));
    }

    static void withCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        // Gives every data source empty media info, so the shadow player accepts the scanner's
        // beep.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A picture of a QR code holding text, as the phone's gallery keeps it. */
    static File qrPicture(String text) throws Exception {
        // A 240 by 240 matrix is copied one module to one pixel, black where set and white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A fixed name in the cache directory: each call overwrites the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality of 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The scanner from has just opened reads the code from a picture: "scan a picture", the
     * gallery hands it back, and the code goes back to from.
     */
    static void scanPicture(Activity from, String code) throws Exception {
        // Read before next() so the scanner's start intent can key the result handed back to from
        // at the end.
        Intent scanIntent = shadowOf(from).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = (CaptureActivity) next(from, CaptureActivity.class);
        // Lets the scanner finish starting before its menu is used.
        run(500);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // A gallery resolves the pick intent, so the scanner's start of it goes through.
        shadowOf(capture.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        // Item id Menu.FIRST + 9, that is 10, is the "scan a picture" entry.
        shadowOf(capture).clickMenuItem(Menu.FIRST + 9);
        Intent picking = shadowOf(capture).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picking.getAction());
        // The gallery answers with the picture file's uri.
        shadowOf(capture).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(code))));
        run(1000);
        assertTrue(capture.isFinishing());
        // The decoded text comes back in the "result" extra.
        assertEquals(code, shadowOf(capture).getResultIntent().getStringExtra("result"));
        shadowOf(from).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Native graphics keeps the bitmap's real pixels, for the scanner to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanningTheDevicesCodeActivatesAndBindsIt() throws Exception {
        register("13800000603", "secret63");
        Activity home = next(logIn("13800000603", "secret63"), RsdCenterActivity.class);
        withCamera();
        find(home, R.id.main_center_add_device).performClick();
        add = next(home, RsdAddDeviceAcitivity.class);
        view(add, R.id.qmui_rsd_device_add_scan).performClick();
        scanPicture(add, LOCK);
        run(1500);
        assertTrue("the add screen closes", add.isFinishing());
        run(1000);
        assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(LOCK));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGuideScansTheGatewaysCodeAndBindsIt() throws Exception {
        register("13800000604", "secret64");
        Activity home = next(logIn("13800000604", "secret64"), RsdCenterActivity.class);
        withCamera();
        find(home, R.id.main_center_add_device).performClick();
        add = next(home, RsdAddDeviceAcitivity.class);
        clickRow(add, "网关");
        clickRow(add, "智能网关\nRSD-GW-HD2003");
        Activity guide = next(add, AddGuidesSecondActivity.class);
        view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step).performClick();
        scanPicture(guide, GATEWAY);
        run(1500);
        assertTrue("the guide closes", guide.isFinishing());
        // The guide's result reports success in its isSuccess extra.
        assertTrue(shadowOf(guide).getResultIntent().getBooleanExtra("isSuccess", false));
        run(1000);
        assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(GATEWAY));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoicePadGetsTheWifiBySmartConfigAndIsBound() throws Exception {
        register("13800000605", "secret65");
        Activity home = next(logIn("13800000605", "secret65"), RsdCenterActivity.class);
        withCamera();
        // The hotspot is named "Home" too, so the scan shows only the home network's name.
        onHomeWifi("Home");
        try (SmartConfigDevice pad = new SmartConfigDevice(PAD, "a1:b2:c3:d4:00:05", "Home", "home-pass")) {
            find(home, R.id.main_center_add_device).performClick();
            add = next(home, RsdAddDeviceAcitivity.class);
            view(add, R.id.qmui_rsd_device_add_scan).performClick();
            // The code is the uuid without its first eight characters, here "RH1A2B3C4D5"; the
            // third guide screen is expected to show the full uuid again.
            scanPicture(add, PAD.substring(8));
            Activity guide = next(add, AddGuidesSecondActivity.class);
            view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step).performClick();
            Activity third = next(guide, AddGuidesThirdActivity.class);
            assertEquals(PAD, ((EditText) view(third, com.brirebex.smarthome.wifiapp.R.id.uuid_et)).getText().toString());
            view(third, com.brirebex.smarthome.wifiapp.R.id.commit_tv).performClick();
            Activity link = next(third, BindDeviceWifiSmartlinkActivity.class);
            ((EditText) view(link, com.brirebex.smarthome.wifiapp.R.id.pwd_et)).setText("home-pass");
            view(link, com.brirebex.smarthome.wifiapp.R.id.start_btn).performClick();
            // the pad hears the Wi-Fi, joins it and answers; the app activates and binds it
            for (int i = 0; i < 60 && AppApplication.getInstance().getDeviceCache().getDeviceByUuid(PAD) == null; i++) run(250);
            assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(PAD));
            // the session is over: the port it heard the pad on is free for the next one
            new DatagramSocket(10255).close();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLockBoundToAnotherAccountIsRefused() throws Exception {
        register("13800000606", "secret66");
        register("13800000607", "secret67");
        withCamera();
        // Both accounts scan the same lock: the first pass binds it, the second must be refused.
        for (String phone : new String[]{"13800000606", "13800000607"}) {
            // The password comes from the phone's last digit: for "13800000606", charAt(10) is
            // '6', giving "secret66".
            Activity home = next(logIn(phone, "secret6" + phone.charAt(10)), RsdCenterActivity.class);
            find(home, R.id.main_center_add_device).performClick();
            add = next(home, RsdAddDeviceAcitivity.class);
            view(add, R.id.qmui_rsd_device_add_scan).performClick();
            scanPicture(add, OTHER_LOCK);
            run(1500);
        }
        // The latest toast, from the second pass, names the first account as the holder.
        assertEquals("该设备已经与其他用户(13800000606)绑定!", ShadowToast.getTextOfLatestToast());
        // add is now the second account's add screen, which stays open.
        assertFalse("the add screen stays", add.isFinishing());
        assertEquals(null, AppApplication.getInstance().getDeviceCache().getDeviceByUuid(OTHER_LOCK));
    }
}
