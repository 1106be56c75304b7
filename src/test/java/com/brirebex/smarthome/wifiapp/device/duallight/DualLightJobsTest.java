package com.brirebex.smarthome.wifiapp.device.duallight;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;

import rsd.main.lib.R;

/** A dual colour-temperature light opened from home: on shows its controls, white sets the level, off hides them. */
public class DualLightJobsTest extends AppJobs {

    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8042L, streamId);
        return v == null ? null : v.value;
    }

    private static void click(Activity screen, int id) {
        find(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDualLightTurnsOnTakesWhiteAndTurnsOff() throws Exception {
        Activity screen = open(home("13800000842", device(8042, "ATARZeA5000842", "Dual")), "ATARZeA5000842",
                DualLightActivity.class);
        View theme = find(screen, R.id.themeLayout);
        click(screen, R.id.powerOnIv);
        until(() -> theme.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, theme.getVisibility());
        until(() -> "1".equals(value("power1")));
        assertEquals("1", value("power1"));
        click(screen, R.id.whiteIv);
        until(() -> "100".equals(value("level1")));
        assertEquals("100", value("level1"));
        click(screen, R.id.powerOffIv0);
        until(() -> theme.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, theme.getVisibility());
        until(() -> "2".equals(value("power1")));
        assertEquals("2", value("power1"));
    }
}
