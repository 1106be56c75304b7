/*
 * Checks the floor heating screen's controls in order. A mode tap before power leaves the mode
 * label empty; after power is on, each tap is followed by a wait for its label's expected text.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import rsd.main.lib.R;

/** Floor heating opened from home: mode waits for power; on, it turns automatic and its keys lock. */
public class FloorHeatingJobsTest extends AppJobs {

    /**
     * Taps the button, waits for the given text view to show the expected string, then asserts it;
     * the assert repeats the condition so a failure reports the text actually shown.
     */
    private static void click(Activity screen, int button, int text, String shown) throws Exception {
        touch(find(screen, button));
        TextView view = (TextView) find(screen, text);
        until(() -> shown.contentEquals(view.getText()));
        assertEquals(shown, view.getText().toString());
    }

    @Test
    public void theFloorHeatingTurnsOnTakesAutoModeAndLocks() throws Exception {
        Activity screen = open(home("13800000871", device(8071, "ATARWLA7000871", "Floor")), "ATARWLA7000871");
        // A mode tap while the power is off; after 500 ms the mode label must still be empty.
        touch(find(screen, R.id.modeIv));
        run(500);
        assertEquals("", ((TextView) find(screen, R.id.modeTv)).getText().toString());
        // The order matters: mode is tapped only after power shows "开", since the step above shows
        // mode has no effect without power.
        click(screen, R.id.powerIv, R.id.powerTv, "开");
        click(screen, R.id.modeIv, R.id.modeTv, "自动");
        click(screen, R.id.lockIv, R.id.lockTv, "已锁");
    }
}
