package com.brirebex.smarthome.wifiapp.device.tylight;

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
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import app.stream.TyLightProtocol;
import com.brirebex.smarthome.wifiapp.model.ty.LightWorkMode;

import rsd.main.lib.R;

/** A colour light opened from home: power on shows its modes, the colour tab sets the colour mode. */
public class ColourLightJobsTest extends AppJobs {

    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8031L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theLightTurnsOnAndTakesTheColourMode() throws Exception {
        Activity screen = open(home("13800000831", device(8031, "ATARZeA3000831", "Light")), "ATARZeA3000831",
                TYLightActivity.class);
        View panel = find(screen, R.id.fragmentContainer);
        find(screen, R.id.powerIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        String power = TyLightProtocol.switchStreamId();
        until(() -> "true".equals(value(power)));
        assertEquals("true", value(power));
        ((TabLayout) find(screen, R.id.modeTabs)).getTabAt(1).select();
        String mode = TyLightProtocol.workModeStreamId();
        until(() -> LightWorkMode.COLOUR.value.equals(value(mode)));
        assertEquals(LightWorkMode.COLOUR.value, value(mode));
    }
}
