package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import rsd.main.lib.R;

/** A fresh-air unit opened from home: it turns on and its keys lock, as the device reports back. */
public class FreshAirJobsTest extends AppJobs {

    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8053L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theFreshAirUnitTurnsOnAndLocksItsKeys() throws Exception {
        Activity screen = open(home("13800000853", device(8053, "ATARG1A3000853", "Fresh")), "ATARG1A3000853",
                NewAirControlActivity.class);
        touch(find(screen, R.id.switchLayout));
        until(() -> "1".equals(value("power")));
        assertEquals("1", value("power"));
        TextView lock = (TextView) find(screen, R.id.lockTv);
        touch(find(screen, R.id.lockLayout));
        until(() -> "已锁".contentEquals(lock.getText()));
        assertEquals("已锁", lock.getText().toString());
        assertEquals("1", value("is_key_lock"));
    }
}
