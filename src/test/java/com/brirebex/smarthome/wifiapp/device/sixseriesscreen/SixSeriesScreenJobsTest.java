/*
 * Checks that the six-series screen's first switch toggles its channel, reading the result from
 * the status text beside it. A new account with one bound screen opens it from home, clicks
 * switch_1 twice and waits after each click for the status to change.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;

import rsd.main.lib.center.RsdCenterActivity;

/** The six-series screen opened from home: its switches tab turns a channel on and off. */
public class SixSeriesScreenJobsTest extends AppJobs {

    @Test
    public void switchesTabTurnsAChannelOnAndOff() throws Exception {
        RsdCenterActivity home = home("13800000761", device(7611, "ATARWBA8000761", "Screen"));
        assertTrue(home.toDeviceAct("ATARWBA8000761"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        TextView status = (TextView) find(screen, R.id.status_1);
        find(screen, R.id.switch_1).performClick();
        // until stops without failing when its time runs out, so the assertEquals below is what
        // fails if the status never changes.
        until(() -> "设备已打开".contentEquals(status.getText()));
        assertEquals("设备已打开", status.getText().toString());
        find(screen, R.id.switch_1).performClick();
        until(() -> "设备未打开".contentEquals(status.getText()));
        assertEquals("设备未打开", status.getText().toString());
    }
}
