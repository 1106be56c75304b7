/*
 * Tests for the butler hub's settings pages, each reached through settings, which opens the hub
 * and then its settings from the menu. Each test makes the stub cloud report hub data, such as
 * Wi-Fi networks, Bluetooth devices or versions, waits for the page to show it, acts as the user
 * does, and then checks what the app sent to the hub through VoicePaths.sent. The order matters: a
 * page must be open before the report, and the waiting until must come before any assertion on
 * async results.
 */
package com.brirebex.smarthome.second.xiaoda;

import static com.brirebex.smarthome.second.xiaoda.ButlerJobsTest.hub;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.api.ws.model.message.TransmissionMessage;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cloud.AppliancePaths;
import cloud.VoicePaths;
import rsd.main.lib.R;

/** The butler hub's settings: Wi-Fi, Bluetooth, location, update and information. */
@Config(qualifiers = "w360dp-h2000dp")
public class ButlerSettingsJobsTest extends AppJobs {

    /** The hub's settings, opened from its menu. */
    static Activity settings(String phone, long feedId) throws Exception {
        // Builds a fresh user and hub through ButlerJobsTest.hub, so each test has its own
        // account.
        Activity hub = hub(phone, feedId);
        shadowOf(hub).clickMenuItem(R.id.action_setting);
        Activity set = next(hub, XiaoDaSetActivity.class);
        run(300);
        return set;
    }

    /**
     * Depth-first search for the first EditText under a view, in child order; returns null if
     * there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHubIsToldWhichWifiToJoin() throws Exception {
        Activity set = settings("13800001151", 11511);
        find(set, R.id.xiaodaWifi).performClick();
        Activity wifi = next(set, XiaoDaWiFiActivity.class);
        // The reported current SSID keeps its surrounding quotes; both networks use WPA2 and are
        // listed by name.
        AppliancePaths.report("13800001151", 11511, "fetchwifilist1",
                "{\"ssid\":\"\\\"Home\\\"\",\"mList\":[{\"SSID\":\"Home\",\"capabilities\":\"[WPA2-PSK-CCMP]\",\"level\":-40},"
                + "{\"SSID\":\"Office\",\"capabilities\":\"[WPA2-PSK-CCMP]\",\"level\":-60}]}");
        View root = wifi.getWindow().getDecorView();
        until(() -> shows(root, "Office"));
        // The connected network is shown as reported, quotes included.
        assertEquals("\"Home\"", ((TextView) find(wifi, R.id.connected_tv)).getText().toString());
        // The tap is limited to the list, so it hits the Office row and not any other view that
        // shows the same text.
        touch(withText(find(wifi, R.id.rv), "Office"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("pw123");
        withText(dialog.getWindow().getDecorView(), "连接").performClick();
        until(() -> VoicePaths.sent("13800001151", 11511, "connectwifi1") != null);
        // The connect command carries the SSID and the password joined by "+".
        assertEquals("Office+pw123", VoicePaths.sent("13800001151", 11511, "connectwifi1"));
    }

    @Test
    public void theStateIsShownAfterAnEmptyReply() throws Exception {
        Activity set = settings("13800001156", 11561);
        // the hub's answer to the state query, as the socket brings it, with no datapoint
        JsonObject wire = new JsonObject();
        // The message is built as it would come over the socket and posted straight to the bus;
        // its stream has an empty datapoints list.
        wire.addProperty("code", 1005);
        wire.addProperty("data", "{\"code\":103,\"device\":{\"feed_id\":11561},"
                + "\"streams\":[{\"stream_id\":\"stream_voice_get_comon_state\",\"datapoints\":[]}]}");
        BusHelper.postEvent(TransmissionMessage.getTransmissionMessage(wire));
        shadowOf(Looper.getMainLooper()).idle();
        // A normal report after the empty one must still reach the page.
        AppliancePaths.report("13800001156", 11561, "stream_voice_get_comon_state",
                "{\"nightMode\":{\"code\":1,\"starttime\":\"22:00\",\"endtime\":\"07:00\"}}");
        TextView range = (TextView) find(set, R.id.nightModeTV);
        until(() -> shows(range, "22:00~07:00"));
        // The empty reply did not keep the later night mode from showing.
        assertEquals("22:00~07:00", range.getText().toString());
    }

    @Test
    public void theHubJoinsABluetoothDeviceAndTurnsBluetoothOff() throws Exception {
        Activity set = settings("13800001152", 11521);
        find(set, R.id.xiaodaBluetooth).performClick();
        Activity ble = next(set, XiaoDaBlueToothActivity.class);
        AppliancePaths.report("13800001152", 11521, "stream_ble_list",
                "{\"isBleEnable\":1,\"mList\":[{\"mBleAddress\":\"AA:BB:CC:DD:EE:FF\",\"mBleName\":\"Headphones\",\"mConnectionState\":0}]}");
        View root = ble.getWindow().getDecorView();
        until(() -> shows(root, "Headphones"));
        // Touching the listed device sends a connect command with its address.
        touch(withText(root, "Headphones"));
        until(() -> VoicePaths.sent("13800001152", 11521, "stream_ble_conn") != null);
        assertEquals("AA:BB:CC:DD:EE:FF", VoicePaths.sent("13800001152", 11521, "stream_ble_conn"));
        shadowOf(Looper.getMainLooper()).idle();
        // The power switch is turned off while Bluetooth is reported enabled (isBleEnable 1).
        find(ble, R.id.xiaodaBluetoothPower).performClick();
        until(() -> VoicePaths.sent("13800001152", 11521, "stream_ble_close") != null);
        // The close command carries an empty payload.
        assertEquals("", VoicePaths.sent("13800001152", 11521, "stream_ble_close"));
    }

    @Test
    public void aTravelModeIsPicked() throws Exception {
        Activity set = settings("13800001153", 11531);
        find(set, R.id.xiaodaLocation).performClick();
        Activity location = next(set, XiaoDaLocationActivity.class);
        // Chooses home, then opens the travel-mode picker, which shows the bottom layout.
        touch(find(location, R.id.xiaoda_home));
        touch(find(location, R.id.xiaoda_chuxing));
        assertEquals(View.VISIBLE, find(location, R.id.bottomLayout).getVisibility());
        ((ScaleWheelView) find(location, R.id.wheelView)).setCurrentIndex(2);
        // Confirming writes the chosen mode into the label and hides the picker again.
        touch(find(location, R.id.confirm));
        assertEquals("公交", ((TextView) find(location, R.id.xiaoda_chuxing_tv)).getText().toString());
        assertEquals(View.GONE, find(location, R.id.bottomLayout).getVisibility());
    }

    @Test
    public void aNewerHubSoftwareIsFoundAndInstalled() throws Exception {
        Activity set = settings("13800001154", 11541);
        find(set, R.id.xiaodaUpdate).performClick();
        Activity update = next(set, XiaoDaUpdateActivity.class);
        // The reported version names fill the update page; 1.0 is the app's version.
        AppliancePaths.report("13800001154", 11541, "stream_voice_get_comon_state",
                "{\"appVersionName\":\"1.0\",\"devVersionName\":\"2.0\",\"firVersionName\":\"3.0\"}");
        TextView soft = (TextView) find(update, R.id.softVersionTv);
        until(() -> shows(soft, "1.0"));
        // A newer app version, 1.1, is published on the stub before the check runs.
        VoicePaths.publishHubSoftware("38", "1.1");
        touch(withText(update.getWindow().getDecorView(), "检查更新"));
        // The check is asynchronous; the offer appears as an AlertDialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> VoicePaths.sent("13800001154", 11541, "stream_apps_upgrade") != null);
        String sent = VoicePaths.sent("13800001154", 11541, "stream_apps_upgrade");
        // The upgrade command names the app and 1.1 and carries no dev_manage part, so only the
        // app is updated.
        assertTrue(sent, sent.contains("\"app\"") && sent.contains("1.1") && !sent.contains("dev_manage"));
    }

    @Test
    public void theHubsInformationIsShownAndItIsRenamed() throws Exception {
        Activity set = settings("13800001155", 11551);
        find(set, R.id.ll_device_info).performClick();
        Activity info = next(set, XiaoDaInformationActivity.class);
        View root = info.getWindow().getDecorView();
        // The uuid follows hub's pattern for phone 13800001155, and the feed id is the one passed
        // to settings.
        assertTrue(shows(root, "设备uuid：ATARWBA2001155"));
        assertTrue(shows(root, "设备feedid：11551"));
        find(info, R.id.xiaodaName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Kitchen butler");
        // The OK button is found by its string resource's text, so the check holds whatever the
        // locale.
        withText(dialog.getWindow().getDecorView(), info.getString(R.string.ok)).performClick();
        // The rename goes out asynchronously, so the test polls until the new name shows on the
        // page.
        until(() -> shows(root, "Kitchen butler"));
        assertTrue(shows(root, "Kitchen butler"));
    }
}
