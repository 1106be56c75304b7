package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cloud.VoicePaths;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.switches4.SwitchesJobsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * On/off switches opened from home: a channel turns on, a channel's voice key word is named (added
 * on the server), named again (altered), and the next opening shows it.
 */
public class OnoffSwitchJobsTest extends AppJobs {

    @Test
    public void channelsSwitchAndTakeVoiceKeyWords() throws Exception {
        RsdCenterActivity home = home("13800000751", device(7511, "ATARTbA2000751", "Two"),
                device(7512, "ATARTbA4000751", "Four"));
        Activity two = open(home, "ATARTbA2000751");
        find(two, R.id.deviceIv1).performClick();
        run(800);
        assertEquals(Boolean.TRUE, find(two, R.id.deviceIv1).getTag());

        name(two, "Fan");
        Activity named = open(home, "ATARTbA2000751");
        until(() -> "Fan".equals(label(named)));
        assertEquals("Fan", label(named));
        name(two, "Fan2");
        Activity renamed = open(home, "ATARTbA2000751");
        until(() -> "Fan2".equals(label(renamed)));
        assertEquals("Fan2", label(renamed));

        Activity four = open(home, "ATARTbA4000751");
        find(four, R.id.deviceIv4).performClick();
        run(800);
        assertEquals(Boolean.TRUE, find(four, R.id.deviceIv4).getTag());
    }

    /** A channel name typed with a space and a sign is kept as its letters and digits. */
    @Test
    public void aChannelNameKeepsOnlyLettersAndDigits() throws Exception {
        RsdCenterActivity home = home("13800000752", device(7521, "ATARTbA2000752", "Two"));
        name(open(home, "ATARTbA2000752"), "Sofa lamp!");
        Activity named = open(home, "ATARTbA2000752");
        until(() -> "Sofalamp".equals(label(named)));
        assertEquals("Sofalamp", label(named));
    }

    /** A channel left on shows on when the switch is opened again (the device reports its state). */
    @Test
    public void aChannelLeftOnShowsOnWhenReopened() throws Exception {
        RsdCenterActivity home = home("13800000753", device(7531, "ATARTbA2000753", "Two"));
        find(open(home, "ATARTbA2000753"), R.id.deviceIv2).performClick();
        until(() -> "true".equals(VoicePaths.sent("13800000753", 7531, "switch_2")));
        Activity reopened = open(home, "ATARTbA2000753");
        until(() -> Boolean.TRUE.equals(find(reopened, R.id.deviceIv2).getTag()));
        assertEquals(Boolean.TRUE, find(reopened, R.id.deviceIv2).getTag());
    }

    /** Names the second channel through its label's dialog. */
    private static void name(Activity screen, String name) throws Exception {
        touch(find(screen, R.id.deviceTv2));
        run(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = SwitchesJobsTest.editText(dialog.getWindow().getDecorView());
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(800);
    }

    private static String label(Activity screen) {
        return ((TextView) find(screen, R.id.deviceTv2)).getText().toString();
    }
}
