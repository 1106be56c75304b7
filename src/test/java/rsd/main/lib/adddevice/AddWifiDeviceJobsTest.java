package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.onHomeWifi;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.scanPicture;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.view;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.withCamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import cloud.LanWifiDevice;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Adding Wi-Fi devices whose add screen is BindDeviceWifiSmartlinkActivity, from home's "+" against
 * the cloud stand-in and the device stand-ins: the Zigbee gateway found by its LAN search.
 */
public class AddWifiDeviceJobsTest extends AppJobs {

    /** A Zigbee gateway (ATARWZA1) in pairing mode, as its firmware knows itself. */
    private static final String GATEWAY = "ATARWZA10001A1B2C3D40701";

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
            assertTrue("the gateway has its feed id", gateway.feedId() > 0);
            alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(until(link::isFinishing));
            assertTrue("the home list has it",
                    until(() -> AppApplication.getInstance().getDeviceCache().getDeviceByUuid(GATEWAY) != null));
        } finally {
            System.clearProperty("gateway.search");
        }
    }
}
