package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.R;

import com.google.gson.JsonObject;

import org.junit.Test;

import cloud.SensorPaths;
import rsd.main.lib.center.RsdCenterActivity;

/** A scene panel in linkage mode: a key linked to a 433 switch's key. */
public class PanelLinkageJobsTest extends AppJobs {

    /** A new user's panel and 433 switch under a 433 panel gateway, the panel in linkage mode with this key-1 value: its key 1's linkage screen, listed. */
    static Activity linkageOfKey1(String phone, long feedId, String linked) throws Exception {
        // both under the gateway, as the panel's linkage mode needs
        JsonObject panelDevice = device(feedId + 1, "ATARS6A3" + phone.substring(5), "Panel");
        panelDevice.addProperty("pFeedId", feedId);
        JsonObject hallSwitch = device(feedId + 2, "ATARS1Ab" + phone.substring(5), "Hall switch");
        hallSwitch.addProperty("pFeedId", feedId);
        RsdCenterActivity home = home(phone, device(feedId, "ATARWSA5" + phone.substring(5), "Gateway"), panelDevice, hallSwitch);
        SensorPaths.report(phone, feedId + 1, "flip", "1");
        SensorPaths.report(phone, feedId + 1, "linkage1", linked);
        Activity panel = open(home, "ATARS6A3" + phone.substring(5));
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId + 1, "flip") != null);
        find(panel, R.id.deviceIv1).performClick();
        Activity linkage = next(panel, DeviceAddLinkageActivity.class);
        run(500);
        return linkage;
    }

    /** Taps the row with this text, then save; waits until the panel's key-1 linkage is the one expected. */
    static String tapAndSave(Activity linkage, String row, long panelFeedId, String expected) throws Exception {
        ((View) withText(find(linkage, R.id.mRecyclerView), row).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(linkage, R.id.mBtnSave).performClick();
        until(() -> {
            PropertyValue linked = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(panelFeedId, "linkage1");
            return linked != null && expected.equals(linked.value);
        });
        return AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(panelFeedId, "linkage1").value;
    }

    @Test
    public void aPanelKeyIsLinkedToAKeyOfA433Switch() throws Exception {
        Activity linkage = linkageOfKey1("13800000733", 7330, "");
        assertEquals("ATARS1Ab000733:2", tapAndSave(linkage, "键二", 7331, "ATARS1Ab000733:2"));
    }

    /** The key's saved linkage opens selected; tapped again it is cleared, and the key is saved unlinked. */
    @Test
    public void theLinkedKeyTappedAgainIsUnlinked() throws Exception {
        Activity linkage = linkageOfKey1("13800000734", 7340, "ATARS1Ab000734:2");
        assertEquals("", tapAndSave(linkage, "键二", 7341, ""));
    }
}
