package com.brirebex.smarthome.wifiapp.device.toilet;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import rsd.main.lib.R;

/** A toilet lid opened from home: its switch turns it on and off, as the device reports back. */
public class ToiletLidJobsTest extends AppJobs {

    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8081L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theToiletLidTurnsOnAndOff() throws Exception {
        Activity screen = open(home("13800000881", device(8081, "ATARWPA1000881", "Toilet")), "ATARWPA1000881",
                ToiletLidActivity.class);
        View power = find(screen, R.id.switch_layout);
        power.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> Boolean.TRUE.equals(power.getTag()));
        assertEquals(Boolean.TRUE, power.getTag());
        assertEquals("1", value("power"));
        power.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> Boolean.FALSE.equals(power.getTag()));
        assertEquals("2", value("power"));
    }
}
