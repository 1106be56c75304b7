package com.brirebex.smarthome.wifiapp.device.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.anim.ResourceIds;
import cloud.CloudStub;
import res.StringIds;
import rsd.main.lib.center.RsdCenterActivity;

/** A plug opened from home: a tap turns it on, the next turns it off, and the screen follows. */
public class SlotJobsTest extends AppJobs {

    /** Binds a device of this uuid to the account, logs in and opens it as the home list does. */
    static Activity openDevice(String phone, long feedId, String uuid, String name) throws Exception {
        register(phone, "secret70");
        JsonObject device = new JsonObject();
        device.addProperty("feedId", feedId);
        device.addProperty("deviceId", "dev" + feedId);
        device.addProperty("uuid", uuid);
        device.addProperty("deviceName", name);
        device.addProperty("onLine", true);
        CloudStub.bindDevice(phone, device);
        RsdCenterActivity home = (RsdCenterActivity) next(logIn(phone, "secret70"), RsdCenterActivity.class);
        run(1000);
        assertTrue(home.toDeviceAct(uuid));
        Activity screen = next(home, DeviceActivity.class);
        run(1000);
        return screen;
    }

    @Test
    public void tappingThePlugTurnsItOnAndOff() throws Exception {
        Activity screen = openDevice("13800000701", 7001, "ATARZ1A1000701", "Plug");
        String on = screen.getString(StringIds.device_slot_state_open);
        String off = screen.getString(StringIds.device_slot_state_close);
        TextView state = (TextView) find(screen, ResourceIds.stateTv);
        assertEquals(off, state.getText().toString());
        find(screen, ResourceIds.deviceIv).performClick();
        run(1000);
        assertEquals(on, state.getText().toString());
        find(screen, ResourceIds.deviceIv).performClick();
        run(1000);
        assertEquals(off, state.getText().toString());
    }
}
