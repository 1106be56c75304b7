package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cloud.SensorPaths;

import rsd.main.lib.R;

/** A fresh-air unit opened from home: it turns on and its keys lock, as the device reports back. */
public class FreshAirJobsTest extends AppJobs {

    private static String value(String streamId) {
        return value(8053L, streamId);
    }

    private static String value(long feedId, String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(feedId, streamId);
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

    /** The set-value list opens before the unit has reported a set value, and the value picked is sent. */
    @Test
    public void aSetValueIsPickedBeforeTheUnitReportsOne() throws Exception {
        Activity screen = open(home("13800047301", device(47301, "ATARG1A3047301", "Fresh")), "ATARG1A3047301",
                NewAirControlActivity.class);
        touch(find(screen, R.id.popupClose));
        Dialog list = ShadowDialog.getLatestDialog();
        touch(withText(list.getWindow().getDecorView(), "5"));
        until(() -> "5".equals(value(47301L, "var_set")));
        assertEquals("5", value(47301L, "var_set"));
    }

    /** Leaving auto mode sends the fan level and speed last run by hand: the level in the high byte, the speed in the low. */
    @Test
    public void leavingAutoModeRestoresTheFanRunByHand() throws Exception {
        Activity screen = open(home("13800047302", device(47302, "ATARG1A3047302", "Fresh")), "ATARG1A3047302",
                NewAirControlActivity.class);
        TextView mode = (TextView) find(screen, R.id.modeTv);
        SensorPaths.report("13800047302", 47302, "fan_cur", String.valueOf(0x0201)); // by hand: level 2, speed 1
        until(() -> "手动模式".contentEquals(mode.getText()));
        SensorPaths.report("13800047302", 47302, "fan_cur", String.valueOf(0x8182)); // auto
        until(() -> "自动模式".contentEquals(mode.getText()));
        touch(find(screen, R.id.modeLayout));
        until(() -> String.valueOf(0x0201).equals(value(47302L, "fan_set")));
        assertEquals(String.valueOf(0x0201), value(47302L, "fan_set"));
    }
}
