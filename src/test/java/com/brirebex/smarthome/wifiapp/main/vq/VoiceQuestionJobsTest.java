/*
 * Drives the voice question screen for a logged-in user with one lamp, sending a spoken phrase and
 * then a typed one into the same chat list. The spoken command must get the success text and close
 * the recording panel. The typed request the app cannot act on must get the not-understood reply.
 * Both questions stay in the chat beside their answers.
 */
package com.brirebex.smarthome.wifiapp.main.vq;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.iflytek.cloud.SpeechUnderstander;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** Voice Q&A: nothing in the app opens it, so the test starts the screen itself after log-in. */
public class VoiceQuestionJobsTest extends AppJobs {

    @Test
    public void aSpokenCommandIsCarriedOutAndAnUnknownQuestionIsNot() throws Exception {
        RsdCenterActivity home = home("13800001131", device(11311, "ATARZ1A1001131", "Lamp"));
        // Microphone permission is granted to the application before the screen is built, so the
        // screen finds it already held.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<VoiceQuestionActivity> controller = Robolectric.buildActivity(VoiceQuestionActivity.class).setup();
        Activity screen = controller.get();
        View chat = find(screen, R.id.chatList);

        // The phrase is set before the mic is tapped, so it is in place when the tap starts
        // listening.
        SpeechUnderstander.hear("打开Lamp");
        find(screen, R.id.micIcon).performClick();
        until(() -> shows(chat, "操作成功"));
        assertTrue(shows(chat, "打开Lamp"));
        assertTrue(shows(chat, "操作成功"));
        assertEquals(View.GONE, find(screen, R.id.recordingLayout).getVisibility());

        ((EditText) find(screen, R.id.inputEdit)).setText("讲个笑话");
        find(screen, R.id.sendIcon).performClick();
        until(() -> shows(chat, "没听懂你说的话"));
        assertTrue(shows(chat, "讲个笑话"));
        assertTrue(shows(chat, "没听懂你说的话"));
        // The screen is torn down through pause, stop and destroy, in the order the lifecycle
        // needs.
        controller.pause().stop().destroy();
    }
}
