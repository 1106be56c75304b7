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

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;
import com.brirebex.smarthome.wifiapp.R;

import com.google.gson.JsonObject;

import org.junit.Test;

import cloud.SensorPaths;
import rsd.main.lib.center.RsdCenterActivity;

/** A scene panel in linkage mode (issue 7, job 6): a key linked to a 433 switch's key. */
public class PanelLinkageJobsTest extends AppJobs {

    @Test
    public void aPanelKeyIsLinkedToAKeyOfA433Switch() throws Exception {
        // both under a 433 panel gateway, as the panel's linkage mode needs
        JsonObject panelDevice = device(7331, "ATARS6A3000733", "Panel");
        panelDevice.addProperty("pFeedId", 7330);
        JsonObject hallSwitch = device(7332, "ATARS1Ab000733", "Hall switch");
        hallSwitch.addProperty("pFeedId", 7330);
        RsdCenterActivity home = home("13800000733", device(7330, "ATARWSA5000733", "Gateway"), panelDevice, hallSwitch);
        SensorPaths.report("13800000733", 7331, "flip", "1");
        Activity panel = open(home, "ATARS6A3000733");
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7331L, "flip") != null);
        find(panel, R.id.deviceIv1).performClick();
        Activity linkage = next(panel, DeviceAddLinkageActivity.class);
        run(500);
        RecyclerView list = (RecyclerView) find(linkage, R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View key2 = withText(list, "键二");
        ((View) key2.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(linkage, R.id.mBtnSave).performClick();
        until(() -> {
            PropertyValue linked = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7331L, "linkage1");
            return linked != null && "ATARS1Ab000733:2".equals(linked.value);
        });
        assertEquals("ATARS1Ab000733:2", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7331L, "linkage1").value);
    }
}
