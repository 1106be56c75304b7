/*
 * Checks the kettle screen from off to boiling. The status line moves from "设备关闭" to "设备在线" on
 * power, then to "烧水 | 100℃" once the first function is picked. The power, FunctionCtl and
 * temperatureSet values cached for feed 8091 confirm what reached the device. value() here takes
 * the feed id explicitly.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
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

/** The kettle opened from home: it turns on, and boiling picked from its functions reaches it with 100 ℃. */
public class ElectricKettleJobsTest extends AppJobs {

    @Test
    public void theKettleTurnsOnAndBoils() throws Exception {
        Activity screen = open(home("13800000891", device(8091, "ATARWMA2000891", "Kettle")), "ATARWMA2000891");
        TextView status = (TextView) find(screen, R.id.statusText);
        // Before any tap, the status line must show the off text.
        assertEquals("设备关闭", status.getText().toString());
        touch(find(screen, R.id.powerButton));
        until(() -> "设备在线".contentEquals(status.getText()));
        assertEquals("设备在线", status.getText().toString());
        assertEquals("1", value(8091L, "power"));
        touch(find(screen, R.id.functionButton));
        // Half a second for the function choices to appear before function_one is clicked
        // directly.
        run(500);
        find(screen, R.id.function_one).performClick();
        until(() -> "烧水 | 100℃".contentEquals(status.getText()));
        assertEquals("烧水 | 100℃", status.getText().toString());
        // The wait is on temperatureSet, and FunctionCtl is then expected to read "1" as well,
        // with no wait of its own.
        until(() -> "100".equals(value(8091L, "temperatureSet")));
        assertEquals("1", value(8091L, "FunctionCtl"));
        assertEquals("100", value(8091L, "temperatureSet"));
    }
}
