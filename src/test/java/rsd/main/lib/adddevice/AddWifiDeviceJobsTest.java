package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.clickRow;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.onHomeWifi;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.scanPicture;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.text;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.view;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.withCamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.hiflying.smartlink.v7.SmartLinkDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import cloud.AddDevicePaths;
import cloud.LanWifiDevice;
import esptouch.EsptouchDevice;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Adding Wi-Fi devices that answer the app's UDP search and bind, from home's "+" against the cloud
 * stand-in and the device stand-ins: the Zigbee gateway found by its LAN search, a Wi-Fi socket given
 * the Wi-Fi by HF smart-link and a Wi-Fi sensor given it by Esptouch (BindDeviceWifiSmartlinkActivity),
 * and a Wi-Fi scene switch found by the Esptouch of BindDeviceActivity's search screen.
 */
public class AddWifiDeviceJobsTest extends AppJobs {

    /** A Zigbee gateway (ATARWZA1) in pairing mode, as its firmware knows itself. */
    private static final String GATEWAY = "ATARWZA10001A1B2C3D40701";

    /** A Wi-Fi socket (ATARW1A1): HF smart-link. */
    private static final String SOCKET = "ATARW1A10001A1B2C3D40702";
    /** A Wi-Fi sensor (ATARW8A1): Esptouch. */
    private static final String SENSOR = "ATARW8A10001A1B2C3D40703";

    /** A Wi-Fi scene switch (ATARWQA4): the search screen's Esptouch. */
    private static final String SWITCH = "ATARWQA40001A1B2C3D40706";

    /** Runs the main looper on until the condition holds (20 s at most); whether it did. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) run(100);
        return condition.getAsBoolean();
    }

    /** The alert dialog now showing, or null. */
    static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The message of the alert dialog now showing, or null. */
    static String message() {
        TextView message = alert() == null ? null : alert().findViewById(android.R.id.message);
        return message == null || !message.isShown() ? null : message.getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theZigbeeGatewayIsFoundByItsLanSearchAndBound() throws Exception {
        register("13800000701", "secret71");
        // the cloud's feed ids have thirteen digits, as its activation answer shows them
        long before = AddDevicePaths.nextFeedId(1462423010634L);
        Activity home = next(logIn("13800000701", "secret71"), RsdCenterActivity.class);
        withCamera();
        onHomeWifi("Home");
        try (LanWifiDevice gateway = new LanWifiDevice(GATEWAY, "A1B2C3D40701", 0)) {
            System.setProperty("gateway.search", gateway.searchAddress());
            find(home, R.id.main_center_add_device).performClick();
            Activity add = next(home, RsdAddDeviceAcitivity.class);
            view(add, R.id.qmui_rsd_device_add_scan).performClick();
            scanPicture(add, "FHAA1B2C3D4GT12345passab12cd");
            Activity guide = next(add, AddGuidesSecondActivity.class);
            view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step).performClick();
            Activity link = next(guide, BindDeviceWifiSmartlinkActivity.class);
            view(link, com.brirebex.smarthome.wifiapp.R.id.start_btn).performClick();
            // the search asks for ten seconds, then offers what answered
            assertTrue(until(() -> alert() != null));
            alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(until(() -> message() != null));
            // the chooser and the result name it by its model
            assertEquals("A1绑定成功", message());
            assertEquals("the gateway has its feed id", 1462423010634L, gateway.feedId());
            alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(until(link::isFinishing));
            assertTrue("the home list has it",
                    until(() -> AppApplication.getInstance().getDeviceCache().getDeviceByUuid(GATEWAY) != null));
        } finally {
            System.clearProperty("gateway.search");
            AddDevicePaths.nextFeedId(before);
        }
    }

    /** From home: add a device by its code, its guide, the home Wi-Fi with this password, start. */
    private static Activity provision(Activity home, String code, String password) throws Exception {
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        view(add, R.id.qmui_rsd_device_add_scan).performClick();
        scanPicture(add, code);
        Activity guide = next(add, AddGuidesSecondActivity.class);
        view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step).performClick();
        Activity link = next(guide, BindDeviceWifiSmartlinkActivity.class);
        assertEquals("Home", ((EditText) view(link, com.brirebex.smarthome.wifiapp.R.id.ssid_et)).getText().toString());
        ((EditText) view(link, com.brirebex.smarthome.wifiapp.R.id.pwd_et)).setText(password);
        view(link, com.brirebex.smarthome.wifiapp.R.id.start_btn).performClick();
        return link;
    }

    /** The module joins, answers, and the app activates and binds it: OK closes the screen, the list has it. */
    private static void endsBound(Activity link, String uuid) throws Exception {
        assertTrue(until(() -> link.findViewById(com.brirebex.smarthome.wifiapp.R.id.ok).isShown()));
        assertEquals(link.getString(com.brirebex.smarthome.wifiapp.R.string.bind_success),
                ((TextView) link.findViewById(com.brirebex.smarthome.wifiapp.R.id.bind_alertTV)).getText().toString());
        link.findViewById(com.brirebex.smarthome.wifiapp.R.id.ok).performClick();
        assertTrue(link.isFinishing());
        assertTrue("the home list has it",
                until(() -> AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid) != null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSocketGetsTheWifiBySmartLinkAndIsBound() throws Exception {
        register("13800000702", "secret72");
        Activity home = next(logIn("13800000702", "secret72"), RsdCenterActivity.class);
        withCamera();
        onHomeWifi("Home");
        try (SmartLinkDevice socket = new SmartLinkDevice(SOCKET, "A1B2C3D40702", "Home", "home-pass")) {
            endsBound(provision(home, SOCKET, "home-pass"), SOCKET);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWrongPasswordLeavesTheSmartLinkUnanswered() throws Exception {
        register("13800000704", "secret74");
        Activity home = next(logIn("13800000704", "secret74"), RsdCenterActivity.class);
        withCamera();
        onHomeWifi("Home");
        try (SmartLinkDevice socket = new SmartLinkDevice(SOCKET, "A1B2C3D40704", "Home", "home-pass")) {
            Activity link = provision(home, SOCKET, "not-the-pass");
            String failed = link.getString(com.brirebex.smarthome.wifiapp.R.string.sniff_failed);
            TextView alert = link.findViewById(com.brirebex.smarthome.wifiapp.R.id.bind_alertTV);
            assertTrue(until(() -> failed.contentEquals(alert.getText())));
            assertEquals(null, AppApplication.getInstance().getDeviceCache().getDeviceByUuid(SOCKET));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSensorGetsTheWifiByEsptouchAndIsBound() throws Exception {
        register("13800000703", "secret73");
        Activity home = next(logIn("13800000703", "secret73"), RsdCenterActivity.class);
        withCamera();
        onHomeWifi("Home");
        try (EsptouchDevice sensor = new EsptouchDevice(SENSOR, "A1B2C3D40703", "Home", "home-pass")) {
            endsBound(provision(home, SENSOR, "home-pass"), SENSOR);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSearchScreensEsptouchFindsASwitchAndBindsIt() throws Exception {
        register("13800000706", "secret76");
        Activity home = next(logIn("13800000706", "secret76"), RsdCenterActivity.class);
        onHomeWifi("Neighbour");
        try (EsptouchDevice sw = new EsptouchDevice(SWITCH, "A1B2C3D40706", "Home", "home-pass")) {
            find(home, R.id.main_center_add_device).performClick();
            Activity add = next(home, RsdAddDeviceAcitivity.class);
            clickRow(add, "开关插座");
            clickRow(add, "WiFi情景开关\nRSD-QKG002");
            Intent intent = shadowOf(add).getNextStartedActivity();
            assertEquals(BindDeviceActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<BindDeviceActivity> screen = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup();
            Activity bind = screen.get();
            view(bind, R.id.confirmTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            view(bind, R.id.nextTv).performClick();
            ((EditText) view(bind, R.id.wifiPwdEt)).setText("home-pass");
            view(bind, R.id.nextTv).performClick();
            // no hotspot of its own in sight: the switch answers the Esptouch and the UDP search
            assertTrue(until(() -> view(bind, R.id.connectTv) != null));
            view(bind, R.id.connectTv).performClick();
            // the system recreates the screen (a turn, a restore): the bind goes on for the same switch
            Activity again = screen.recreate().get();
            String confirm = again.getString(R.string.bind_device_confirm);
            assertTrue(until(() -> text(again, confirm) != null));
            text(again, confirm).performClick();
            assertTrue(again.isFinishing());
            assertTrue("the home list has it",
                    until(() -> AppApplication.getInstance().getDeviceCache().getDeviceByUuid(SWITCH) != null));
        }
    }
}
