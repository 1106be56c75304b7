/*
 * Drives the air controller's device screen through the slot tests' shared helpers: a home with
 * one bound device is built, the device is opened by its uuid, buttons are touched, and each
 * result is checked twice, once on the screen's label and once in the app's device cache. The
 * private value helper reads the cached status of feed 8052 only, so the floor-heating test checks
 * its results on the screen alone.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import java.util.Collections;

import rsd.main.lib.R;

/** An air controller opened from home: power, fan speed and key lock reach the device and show. */
public class AirControlJobsTest extends AppJobs {

    /**
     * Returns the cached value of one stream of feed 8052, or null while the cache holds no entry
     * for that stream.
     */
    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8052L, streamId);
        return v == null ? null : v.value;
    }

    /**
     * Touches a button, waits until the paired label reads the expected text, then asserts it, so
     * a label that never changes fails at this step rather than later in the test.
     */
    private static void click(Activity screen, int button, int text, String shown) throws Exception {
        touch(find(screen, button));
        TextView view = (TextView) find(screen, text);
        until(() -> shown.contentEquals(view.getText()));
        assertEquals(shown, view.getText().toString());
    }

    @Test
    public void theAirControllerTurnsOnSetsItsFanAndLocksItsKeys() throws Exception {
        Activity screen = open(home("13800000852", device(8052, "ATARWLA2000852", "Air")), "ATARWLA2000852");
        click(screen, R.id.powerButton, R.id.powerTextView, "开");
        assertEquals("1", value("power"));
        // The fan is touched twice, and fan_set is read only after the second label has shown.
        click(screen, R.id.fanButton, R.id.fanTextView, "低风");
        click(screen, R.id.fanButton, R.id.fanTextView, "中风");
        assertEquals("1", value("fan_set"));
        click(screen, R.id.lockButton, R.id.lockTextView, "已锁");
        assertEquals("1", value("is_key_lock"));
    }

    /** A unit in floor heating that is turned to cooling from another phone takes fan speeds again. */
    @Test
    public void theFanIsSetOnceFloorHeatingIsLeftElsewhere() throws Exception {
        Activity screen = open(home("13800045703", device(45703, "ATARWLA3045703", "Floor AC")), "ATARWLA3045703");
        // The mode is stepped three times, so the unit is left in the third mode before the other
        // phone's command arrives.
        click(screen, R.id.modeButton, R.id.modeTextView, "空调制冷");
        click(screen, R.id.modeButton, R.id.modeTextView, "空调制热");
        click(screen, R.id.modeButton, R.id.modeTextView, "地暖制热");
        // the other phone's command; the device reports its new mode
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                AppApplication.getInstance().getToken(), new DeviceControlRequest(45703L,
                        Collections.singletonList(new DeviceControlRequest.Command("mode", "0"))))
                .toBlocking().single();
        // The command above goes straight through the API service and blocks for its single reply,
        // so the screen learns of mode "0" only from the device's report; the wait below holds
        // until the label is back at the first mode.
        TextView mode = (TextView) find(screen, R.id.modeTextView);
        until(() -> "空调制冷".contentEquals(mode.getText()));
        // A fan touch that changes the label shows that the fan is no longer held off by the
        // earlier mode.
        click(screen, R.id.fanButton, R.id.fanTextView, "低风");
    }
}
