/*
 * Opens a voice assistant from home and turns do-not-disturb on. It then waits for the range text
 * to take the hh:mm - hh:mm shape before checking that the range row is visible. Finally the
 * binding row is tapped, and the next started screen must be VoiceBindActivity.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import rsd.main.lib.R;

/**
 * The voice assistant opened from home: do-not-disturb turns on as the device reports it, and
 * the key binding screen opens from it.
 */
public class VoiceAssistantJobsTest extends AppJobs {

    @Test
    public void doNotDisturbTurnsOnAndKeyBindingOpens() throws Exception {
        Activity assistant = open(home("13800000781", device(7811, "ATARWBB1000781", "Voice")), "ATARWBB1000781");
        TextView range = (TextView) find(assistant, R.id.disturbTimeTv);
        touch(find(assistant, R.id.notDisturbIv));
        until(() -> range.getText().toString().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        // The displayed text is the failure message, so a mismatched range shows what was on
        // screen.
        assertTrue(range.getText().toString(), range.getText().toString().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, find(assistant, R.id.disturbTimeLayout).getVisibility());

        touch(find(assistant, R.id.voiceBindLayout));
        next(assistant, VoiceBindActivity.class);
    }
}
