/*
 * Drives the fridge screen through quick cooling and a freezer-temperature pick. It checks both
 * the screen and the values cached for feed 8094. The cooling icon turns selected only once the
 * fridge reports the change, and the picker panel shows on a tap and hides on confirm.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import rsd.main.lib.R;

/** The fridge opened from home: quick cooling turns on as the fridge reports it, and a freezer temperature picked is sent. */
public class RefrigeratorJobsTest extends AppJobs {

    @Test
    public void theFridgeTakesQuickCoolingAndAFreezerTemperature() throws Exception {
        Activity screen = open(home("13800000894", device(8094, "ATARWHA1000894", "Fridge")), "ATARWHA1000894",
                RefrigeratorActivity.class);
        View cooling = find(screen, R.id.coolingIv);
        touch(cooling);
        // Selection follows the fridge's report, not the tap, so the wait comes before the
        // quickColdMode check.
        until(cooling::isSelected);
        assertTrue(cooling.isSelected());
        assertEquals("1", value(8094L, "quickColdMode"));
        find(screen, R.id.freezeTemp).performClick();
        // Runs the work the click posted, so the picker panel is visible by the next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, find(screen, R.id.selectView).getVisibility());
        // OK is pressed without moving the picker, so "-15" is the value the picker opens on.
        touch(find(screen, R.id.okTv));
        until(() -> "-15".equals(value(8094L, "coldFreezeTempC")));
        assertEquals("-15", value(8094L, "coldFreezeTempC"));
        // Confirming also hides the picker panel again.
        assertEquals(View.GONE, find(screen, R.id.selectView).getVisibility());
    }
}
