/*
 * Checks the fan's work mode stepping. Power is tapped first and awaited. Each tap on
 * workModeLayout then moves workmode on by one: "1" with label "新风模式", then "2" with label "净化模式".
 * Both the cached value for feed 8051 and the tvMode label are checked.
 */
package com.brirebex.smarthome.wifiapp.device.fancontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import rsd.main.lib.R;

/** A fan opened from home: it turns on, then each mode click moves it to the next work mode. */
public class FanJobsTest extends AppJobs {

    /**
     * Returns the cached status for feed 8051, the id given to device(), or null when the stream
     * has no value yet.
     */
    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8051L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theFanTurnsOnAndChangesMode() throws Exception {
        Activity screen = open(home("13800000851", device(8051, "ATARG1A2000851", "Fan")), "ATARG1A2000851");
        touch(find(screen, R.id.powerLayout));
        // Only waits for some power value to be cached, whatever it is, before the mode key is
        // tapped.
        until(() -> value("power") != null);
        TextView mode = (TextView) find(screen, R.id.tvMode);
        touch(find(screen, R.id.workModeLayout));
        until(() -> "1".equals(value("workmode")));
        assertEquals("1", value("workmode"));
        until(() -> "新风模式".contentEquals(mode.getText()));
        assertEquals("新风模式", mode.getText().toString());
        touch(find(screen, R.id.workModeLayout));
        // On the second tap the wait is on the label, and workmode is then expected to be "2" with
        // no wait of its own.
        until(() -> "净化模式".contentEquals(mode.getText()));
        assertEquals("2", value("workmode"));
    }
}
