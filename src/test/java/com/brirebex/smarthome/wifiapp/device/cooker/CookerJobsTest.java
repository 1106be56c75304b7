/*
 * Drives the cooker screen: it opens the device from a home built with the SlotJobsTest helpers,
 * then taps power and then increase. After each tap it waits until a mode label turns the notice
 * colour, and then it checks the ATTRIBUTE1 value held in the app's device cache.
 */
package com.brirebex.smarthome.wifiapp.device.cooker;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import device.stream.SwitchStream;
import rsd.main.lib.R;

/** The induction cooker opened from home: it turns on in hot-pot mode, and the next mode is boiling water. */
public class CookerJobsTest extends AppJobs {

    @Test
    public void theCookerTurnsOnAndChangesMode() throws Exception {
        Activity screen = open(home("13800000892", device(8092, "ATARWKA1000892", "Cooker")), "ATARWKA1000892");
        // The colour a mode label takes when it is the current mode; both waits and both colour
        // assertions compare against it.
        int notice = ContextCompat.getColor(screen, R.color.color_mode_notice);
        String stream = SwitchStream.ATTRIBUTE1.streamid();
        TextView hotPot = (TextView) find(screen, R.id.mode_hot_pot_tv);
        TextView boil = (TextView) find(screen, R.id.mode_boil_water_tv);
        touch(find(screen, R.id.power_iv));
        until(() -> hotPot.getCurrentTextColor() == notice);
        assertEquals(notice, hotPot.getCurrentTextColor());
        // Power-on must leave exactly this value on ATTRIBUTE1, read back through the shared value
        // helper.
        assertEquals("2,1,7", value(8092L, stream));
        touch(find(screen, R.id.increase_iv));
        until(() -> boil.getCurrentTextColor() == notice);
        assertEquals(notice, boil.getCurrentTextColor());
        // After increase only the first four characters are fixed by the test; whatever follows
        // them is not checked.
        assertEquals("2,2,", value(8092L, stream).substring(0, 4));
    }
}
