/*
 * Checks two clothes-rack screens opened from home, reading the rack's state back through
 * CurtainJobsTest.value by device id and stream. The newer screen sends work, four toggles and
 * power, and redraws its state text and icons; the older one, opened through SlotJobsTest.open,
 * sends work commands. The last test destroys a newer screen, pushes a report through SensorPaths,
 * and checks that the screen's label no longer changes.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cloud.SensorPaths;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** Both clothes-rack screens opened from home: their keys reach the rack, and the newer one shows what it reports. */
public class ClothesRackJobsTest extends AppJobs {

    private static void click(Activity screen, int id) {
        // Idling after the click runs the main-thread work the click posted, so later checks see
        // its effect.
        find(screen, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown(ImageView icon) {
        // Names the icon by the resource id its drawable was created from, which can be compared
        // with the "on" drawables.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theRackGoesUpAndTurnsItsLightFanDisinfectAndHotAirOn() throws Exception {
        Activity screen = open(home("13800000898", device(8098, "ATARWRA1000898", "Rack")), "ATARWRA1000898",
                LyjActivity.class);
        TextView state = (TextView) find(screen, R.id.stateTv);
        click(screen, R.id.workOne);
        until(() -> "上升中".contentEquals(state.getText()));
        assertEquals("上升中", state.getText().toString());
        assertEquals("1", value(8098L, "work"));
        // Parallel arrays: entry i gives a key, its icon, that icon's on drawable and the stream
        // the key sets, so all four must keep the same order and length.
        int[] keys = {R.id.lightLayout, R.id.fanLayout, R.id.disinfectLayout, R.id.dryingLayout};
        int[] icons = {R.id.lightIcon, R.id.fanIcon, R.id.disinfectIcon, R.id.dryingIcon};
        int[] on = {R.drawable.device_lyj_light_on, R.drawable.device_lyj_fan_on, R.drawable.device_lyj_disinfect_on,
                R.drawable.device_lyj_drying_on};
        String[] streams = {"light", "fan", "disinfect", "hotair"};
        for (int i = 0; i < keys.length; i++) {
            ImageView icon = (ImageView) find(screen, icons[i]);
            // Copied to a local because the lambda below cannot capture the changing loop index.
            int drawn = on[i];
            click(screen, keys[i]);
            // The drawable may be null until the screen sets it, so that is checked before shown
            // reads it.
            until(() -> icon.getDrawable() != null && shown(icon) == drawn);
            assertEquals(drawn, shown(icon));
            assertEquals("1", value(8098L, streams[i]));
        }
        click(screen, R.id.power);
        // Power sets the rack's power stream to "2" in this flow.
        until(() -> "2".equals(value(8098L, "power")));
        assertEquals("2", value(8098L, "power"));
    }

    @Test
    public void theOlderRackScreenSendsUpAndOneWay() throws Exception {
        Activity screen = SlotJobsTest.open(home("13800000899", device(8099, "ATARS5A1000899", "Rack")),
                "ATARS5A1000899");
        touch(find(screen, R.id.command1));
        until(() -> "1".equals(value(8099L, "work1")));
        assertEquals("1", value(8099L, "work1"));
        // command1 has set work1 to "1"; the right-arrow key sets it to "7".
        touch(find(screen, R.id.btnRightWards));
        until(() -> "7".equals(value(8099L, "work1")));
        assertEquals("7", value(8099L, "work1"));
    }

    @Test
    public void aClosedRackScreenTakesNoMoreReports() throws Exception {
        RsdCenterActivity home = home("13800000909", device(8109, "ATARWRA1000909", "Rack"));
        assertTrue(home.toDeviceAct("ATARWRA1000909"));
        // Built from the intent home started rather than through open, so the test holds the
        // controller and can drive the lifecycle down to destroy.
        ActivityController<LyjActivity> screen = Robolectric.buildActivity(LyjActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Lets the screen settle so the text read next is its steady state.
        run(1000);
        TextView state = (TextView) find(screen.get(), R.id.stateTv);
        String shown = state.getText().toString();
        screen.pause().stop().destroy();
        SensorPaths.report("13800000909", 8109, "work", "1");
        until(() -> "1".equals(value(8109L, "work")));
        run(500);
        // The report has reached the cache and had extra time to spread, yet the destroyed
        // screen's label must still read what it showed before.
        assertEquals(shown, state.getText().toString());
    }
}
