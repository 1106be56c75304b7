/*
 * Checks the six-gang switch: channels 1 to 4 turn on, as seen in their icon tags, and channel 1
 * turns back off. Touching key 5 while no linkage is set shows the unlinkage tip as a toast.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The 6-gang switch opened from home: its four power channels turn on and off; the two linkage
 * keys do nothing until a linkage is set.
 */
public class Switches6JobsTest extends AppJobs {

    @Test
    public void channelsTurnOnAndOffAndAnUnlinkedKeySaysSo() throws Exception {
        Activity screen = open(home("13800000741", device(7411, "ATARS2A5000741", "Six")), "ATARS2A5000741");
        int[] icons = {R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4};
        for (int icon : icons) {
            find(screen, icon).performClick();
            until(() -> Boolean.TRUE.equals(find(screen, icon).getTag()));
            assertEquals(Boolean.TRUE, find(screen, icon).getTag());
        }
        find(screen, R.id.deviceIv1).performClick();
        until(() -> Boolean.FALSE.equals(find(screen, R.id.deviceIv1).getTag()));
        assertEquals(Boolean.FALSE, find(screen, R.id.deviceIv1).getTag());

        // Key 5 is touched rather than clicked, and the only effect checked is the toast text from
        // Robolectric's record of the latest toast.
        touch(find(screen, R.id.deviceIv5));
        run(300);
        assertEquals(screen.getString(R.string.device_switch_unlinkage_tips), ShadowToast.getTextOfLatestToast());
    }
}
