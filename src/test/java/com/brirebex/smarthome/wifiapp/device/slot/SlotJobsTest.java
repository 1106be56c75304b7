package com.brirebex.smarthome.wifiapp.device.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import app.anim.ResourceIds;
import cloud.CloudStub;
import res.StringIds;
import rsd.main.lib.center.RsdCenterActivity;

/** A plug opened from home: a tap turns it on, the next turns it off, and the screen follows. */
public class SlotJobsTest extends AppJobs {

    /** A device as /device/customerbindlist lists it; the account's own (mainSubType 1). */
    public static JsonObject device(long feedId, String uuid, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("feedId", feedId);
        device.addProperty("deviceId", "dev" + feedId);
        device.addProperty("uuid", uuid);
        device.addProperty("deviceName", name);
        device.addProperty("onLine", true);
        device.addProperty("mainSubType", 1);
        return device;
    }

    /** A new user with these devices bound, logged in: home with its device cache loaded. */
    public static RsdCenterActivity home(String phone, JsonObject... devices) throws Exception {
        register(phone, "secret70");
        for (JsonObject device : devices) {
            CloudStub.bindDevice(phone, device);
        }
        RsdCenterActivity home = (RsdCenterActivity) next(logIn(phone, "secret70"), RsdCenterActivity.class);
        run(1000);
        return home;
    }

    /** Opens a device as the home list does. */
    public static Activity open(RsdCenterActivity home, String uuid) throws Exception {
        assertTrue(home.toDeviceAct(uuid));
        Activity screen = next(home, DeviceActivity.class);
        run(1000);
        return screen;
    }

    /** Runs the main looper until the condition holds, 15 s at most (the machine may be busy). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            run(100);
        }
    }

    @Test
    public void tappingThePlugTurnsItOnAndOff() throws Exception {
        Activity screen = open(home("13800000701", device(7001, "ATARZ1A1000701", "Plug")), "ATARZ1A1000701");
        String on = screen.getString(StringIds.device_slot_state_open);
        String off = screen.getString(StringIds.device_slot_state_close);
        TextView state = (TextView) find(screen, ResourceIds.stateTv);
        assertEquals(off, state.getText().toString());
        find(screen, ResourceIds.deviceIv).performClick();
        until(() -> on.contentEquals(state.getText()));
        assertEquals(on, state.getText().toString());
        find(screen, ResourceIds.deviceIv).performClick();
        until(() -> off.contentEquals(state.getText()));
        assertEquals(off, state.getText().toString());
    }
}
