/*
 * Drives the one- to four-gang wall switches through their device screens from one logged-in home.
 * For each switch, every channel is turned on and checked through the tag its icon carries, then
 * channel 1 is turned off again. After that, channel 2 of the two-gang switch is renamed and the
 * switch reopened, and the four-gang switch's history is read. editText finds the rename field
 * with a depth-first search.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import device.stream.ScenePowerSwitch;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * 1- to 4-gang wall switches opened from home: each channel turns on and off, a channel takes a
 * new name that the next opening shows, and the history lists what was switched.
 */
public class SwitchesJobsTest extends AppJobs {

    /**
     * Icons for channels 1 to 4 by index; a switch with n gangs uses the first n.
     */
    private static final int[] ICONS = {R.id.deviceIv1, R.id.deviceIv2, R.id.deviceIv3, R.id.deviceIv4};

    /** A tall screen, so that the history below the keys shows its rows. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void eachChannelOfEachWallSwitchTurnsOnAndOffAndTakesAName() throws Exception {
        RsdCenterActivity home = home("13800000731", device(7311, "ATARZ4A1000731", "One"),
                device(7312, "ATARZ4A2000731", "Two"), device(7313, "ATARZ4A3000731", "Three"),
                device(7314, "ATARZ4A4000731", "Four"));
        for (int gangs = 1; gangs <= 4; gangs++) {
            // Builds each uuid from the loop's gang count, matching the ATARZ4A1 to ATARZ4A4
            // devices bound above.
            Activity screen = open(home, "ATARZ4A" + gangs + "000731");
            for (int i = 0; i < gangs; i++) {
                // An icon's tag is Boolean.TRUE while its channel is on and FALSE while it is off;
                // every channel starts off.
                assertEquals(Boolean.FALSE, find(screen, ICONS[i]).getTag());
                View icon = find(screen, ICONS[i]);
                icon.performClick();
                until(() -> Boolean.TRUE.equals(icon.getTag()));
                // The message names the switch and the channel, for example 3-gang channel 2, so a
                // failure shows which one broke.
                assertEquals(gangs + "-gang channel " + (i + 1), Boolean.TRUE, find(screen, ICONS[i]).getTag());
            }
            // Only channel 1 is turned back off; on the four-gang switch this leaves channel 4 on,
            // which the history check at the end expects.
            find(screen, ICONS[0]).performClick();
            until(() -> Boolean.FALSE.equals(find(screen, ICONS[0]).getTag()));
            assertEquals(Boolean.FALSE, find(screen, ICONS[0]).getTag());
        }

        Activity two = open(home, "ATARZ4A2000731");
        // Touching channel 2's name opens a rename field and a 确定 button, both found in the
        // activity's own window.
        touch(find(two, R.id.deviceTv2));
        run(500);
        View decor = two.getWindow().getDecorView();
        editText(decor).setText("Lamp2");
        withText(decor, "确定").performClick();
        run(800);
        assertEquals("Lamp2", ((TextView) find(two, R.id.deviceTv2)).getText().toString());
        // Reopening the switch checks that the name outlives the screen; it is awaited because it
        // may arrive after the screen shows.
        Activity again = open(home, "ATARZ4A2000731");
        until(() -> "Lamp2".contentEquals(((TextView) find(again, R.id.deviceTv2)).getText()));
        assertEquals("Lamp2", ((TextView) find(again, R.id.deviceTv2)).getText().toString());
        View history = find(open(home, "ATARZ4A4000731"), R.id.recyclerView);
        // History entries are a ScenePowerSwitch stream name followed by 打开 or 关闭; the four-gang
        // switch was the last one driven in the loop.
        until(() -> shows(history, ScenePowerSwitch.POWER1.streamname() + "关闭"));
        assertTrue(shows(history, ScenePowerSwitch.POWER4.streamname() + "打开"));
        assertTrue(shows(history, ScenePowerSwitch.POWER1.streamname() + "关闭"));
    }

    /**
     * Returns the first EditText found depth-first, checking the view itself first, or null when
     * there is none.
     */
    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
