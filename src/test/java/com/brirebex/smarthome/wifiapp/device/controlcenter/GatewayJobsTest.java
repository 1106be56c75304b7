package com.brirebex.smarthome.wifiapp.device.controlcenter;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ConfirmDeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cloud.SensorPaths;
import device.stream.GatewayCommandStream;
import rsd.main.lib.R;

/** Gateways opened from home: their sub-devices join through them. */
public class GatewayJobsTest extends AppJobs {

    /**
     * The Zigbee centre (its screen started as am start does after log in: the home routes this
     * gateway to its details page) lets sub-devices join; the new one it reports is offered for confirming.
     */
    @Test
    public void theZigbeeCentreLetsADeviceJoinAndOffersItForConfirming() throws Exception {
        home("13800000961", device(9061, "ATARWZA1000961", "Centre"));
        Intent intent = new Intent(AppApplication.getInstance(), DeviceActivity.class)
                .putExtra("feedId", 9061L).putExtra("uuid", "ATARWZA1000961");
        Activity hub = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        run(1000);
        find(hub, R.id.deviceLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9061L,
                GatewayCommandStream.JOINNETWORK1.streamid()) != null);
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9061L,
                GatewayCommandStream.JOINNETWORK1.streamid()).value);
        SensorPaths.report("13800000961", 9061, "uuid", "ATARS4A1009611");
        run(1500);
        next(hub, ConfirmDeviceActivity.class);
    }
}
