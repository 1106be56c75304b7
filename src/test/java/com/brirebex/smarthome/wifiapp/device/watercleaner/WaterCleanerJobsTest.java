/*
 * Opens a purifier's screen from a new home, reports two readings for its feed through
 * AppliancePaths, checks the texts they produce, then presses wash and checks that the command
 * reached the value stored for feed 8093.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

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

import cloud.AppliancePaths;
import rsd.main.lib.R;

/** The water purifier opened from home shows the water quality it reports, and its wash key reaches it. */
public class WaterCleanerJobsTest extends AppJobs {

    @Test
    public void thePurifierShowsItsWaterAndWashes() throws Exception {
        Activity screen = open(home("13800000893", device(8093, "ATARWWA1000893", "Purifier")), "ATARWWA1000893");
        // The readings are reported after the screen is open, and the wait below gives them time
        // to reach the views.
        AppliancePaths.report("13800000893", 8093, "beforetds", "120");
        AppliancePaths.report("13800000893", 8093, "filterLife1", "90");
        TextView before = (TextView) find(screen, R.id.city_temperature_label);
        TextView filter = (TextView) find(screen, R.id.filter_life_1_value);
        // Only the filter text is waited on. The raw "90" is shown as "90%", while the reading
        // "120" is checked exactly as it was sent.
        until(() -> "90%".contentEquals(filter.getText()));
        assertEquals("120", before.getText().toString());
        assertEquals("90%", filter.getText().toString());
        touch(find(screen, R.id.wash_button));
        // Feed 8093's "wash" value becomes "1" once the key press has gone out.
        until(() -> "1".equals(value(8093L, "wash")));
        assertEquals("1", value(8093L, "wash"));
    }
}
