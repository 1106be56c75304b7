/*
 * Opens device 8041 as an LED screen from home and checks each control both on screen and in the
 * app's device cache. The value helper reads one stream of that device from the cache, so each
 * assertion polls until the device's state arrives there.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import rsd.main.lib.R;

/** An LED light opened from home: power off and on, and a level set on the slider reach the device. */
public class LEDJobsTest extends AppJobs {

    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8041L, streamId);
        // Null when the cache has no status for the stream yet, so until keeps polling instead of
        // failing.
        return v == null ? null : v.value;
    }

    @Test
    public void theLedTurnsOffAndOnAndTakesALevel() throws Exception {
        Activity screen = open(home("13800000841", device(8041, "ATARZeA1000841", "Led")), "ATARZeA1000841",
                LEDActivity.class);
        View content = find(screen, R.id.contentLayout);
        touch(find(screen, R.id.powerIv));
        // The content hides at once on the tap, before the device answers; "2" in power1 is the
        // off state this flow produces.
        assertEquals(View.INVISIBLE, content.getVisibility());
        until(() -> "2".equals(value("power1")));
        assertEquals("2", value("power1"));
        touch(find(screen, R.id.powerIv));
        until(() -> "1".equals(value("power1")));
        assertEquals(View.VISIBLE, content.getVisibility());
        SeekBar seek = (SeekBar) find(screen, R.id.valSeek);
        seek.setProgress(50);
        // setProgress alone does not fire the stop-tracking callback, so it is called directly to
        // make the screen send the level; slider 50 is stored as level "128" and labelled "50%".
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        until(() -> "128".equals(value("level1")));
        assertEquals("128", value("level1"));
        assertEquals("50%", ((TextView) find(screen, R.id.valSeekTv)).getText().toString());
    }
}
