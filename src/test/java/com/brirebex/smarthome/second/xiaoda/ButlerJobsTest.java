package com.brirebex.smarthome.second.xiaoda;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The butler hub opened from home, its tabs, skills and settings (a tall screen: its pages show whole). */
@Config(qualifiers = "w360dp-h2000dp")
public class ButlerJobsTest extends AppJobs {

    /** A new user with a butler hub bound (and these devices), the hub opened from home. */
    static Activity hub(String phone, long feedId, JsonObject... more) throws Exception {
        JsonObject[] devices = new JsonObject[more.length + 1];
        devices[0] = device(feedId, "ATARWBA2" + phone.substring(5), "Butler");
        System.arraycopy(more, 0, devices, 1, more.length);
        RsdCenterActivity home = home(phone, devices);
        assertTrue(home.toDeviceAct("ATARWBA2" + phone.substring(5)));
        Activity hub = next(home, XiaoDaCenterActivity.class);
        run(1000);
        return hub;
    }

    @Test
    public void theHubListsTheDevicesUnderIt() throws Exception {
        JsonObject lamp = device(12102, "ATARZ1A1001210", "Hall lamp");
        lamp.addProperty("pFeedId", 12101);
        Activity hub = hub("13800001210", 12101, lamp);
        find(hub, R.id.deviceLayout).performClick();
        View root = hub.getWindow().getDecorView();
        until(() -> shows(root, "Hall lamp"));
        assertTrue(shows(root, "Hall lamp"));
    }
}
