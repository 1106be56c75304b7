/*
 * Opens a power strip from home and toggles its four outlets and its USB port one by one, polling
 * each icon's tag until it shows the new state. Every icon is switched on in order, then every
 * icon is switched off in the same order.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;

/** The power strip opened from home: each outlet and the USB port turn on and off. */
public class TYSlotJobsTest extends AppJobs {

    @Test
    public void eachOutletAndUsbTurnOnAndOff() throws Exception {
        Activity strip = open(home("13800000721", device(7211, "ATARW1A3000721", "Strip")), "ATARW1A3000721");
        int[] icons = {R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4, R.id.usbIv};
        for (boolean on : new boolean[]{true, false}) {
            for (int icon : icons) {
                find(strip, icon).performClick();
                // The icon's tag holds its state as a Boolean; Boolean.valueOf makes the wait
                // compare by value, and on is effectively final in each pass, so the lambda can
                // use it.
                until(() -> Boolean.valueOf(on).equals(find(strip, icon).getTag()));
                assertEquals(on, find(strip, icon).getTag());
            }
        }
    }
}
