/*
 * Opens the valve screen for the account's one bound device and runs it through a full cycle. The
 * state label starts closed. One tap on the power background opens the valve and sets power1 to
 * "1". A second tap closes it and sets power1 to "2".
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import rsd.main.lib.R;

/** The valve manipulator opened from home: its key opens the valve, the next closes it, as the device takes each. */
public class ValveJobsTest extends AppJobs {

    @Test
    public void theValveOpensAndCloses() throws Exception {
        // Feed 8061 and this serial belong to the same single device, so the later value reads use
        // 8061.
        Activity screen = open(home("13800000861", device(8061, "ATARZdA1000861", "Valve")), "ATARZdA1000861",
                ManipulatorActivity.class);
        TextView state = (TextView) find(screen, R.id.stateTv);
        assertEquals("阀门已关闭", state.getText().toString());
        touch(find(screen, R.id.powerBgIv));
        // The wait is on the label, which changes only once the device has taken the command, so
        // the cached power1 is read only after that.
        until(() -> "阀门已打开".contentEquals(state.getText()));
        assertEquals("阀门已打开", state.getText().toString());
        assertEquals("1", value(8061L, "power1"));
        touch(find(screen, R.id.powerBgIv));
        until(() -> "阀门已关闭".contentEquals(state.getText()));
        // Closing sends "2" rather than "0", so this pins the exact value the close writes.
        assertEquals("2", value(8061L, "power1"));
    }
}
