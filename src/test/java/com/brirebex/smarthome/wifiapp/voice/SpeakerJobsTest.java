/*
 * Exercises the speaker's settings and pages through the shared helpers speaker, which opens a
 * bound speaker's main screen as device 11101, and until. Each test answers as the speaker with
 * AppliancePaths.report and reads what the app sent with VoicePaths.sent, keyed by phone, device
 * id and command name. The tall qualifier keeps the whole function list on screen. Covered are
 * joining a listed Wi-Fi network, rebooting, the question history, and recording then uploading a
 * voice message.
 */
package com.brirebex.smarthome.wifiapp.voice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static com.brirebex.smarthome.wifiapp.voice.VoiceJobsTest.speaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonParser;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceWiFiActivity;
import com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity;
import com.brirebex.smarthome.wifiapp.voiceset.VoiceSetActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cloud.AppliancePaths;
import cloud.VoicePaths;
import rsd.main.lib.R;

/** The smart speaker's Wi-Fi, reboot and question history, from its main screen opened from home. */
@Config(qualifiers = "w360dp-h2000dp")
public class SpeakerJobsTest extends AppJobs {

    @Test
    public void theSpeakerJoinsAWiFiNetworkItLists() throws Exception {
        Activity main = speaker("13800001220");
        find(main, R.id.voice_main_set).performClick();
        Activity set = next(main, VoiceSetActivity.class);
        touch(find(set, R.id.wifi_set_lin));
        Activity wifi = next(set, VoiceWiFiActivity.class);
        // Waiting for the list request first puts the report after the screen has asked for it.
        until(() -> VoicePaths.sent("13800001220", 11101, "stream_voice_set_wifilist") != null);
        // The current ssid comes in quotes yet still matches Home, which shows as connected, while
        // Cafe's [ESS] capabilities list no encryption and show it as unprotected.
        AppliancePaths.report("13800001220", 11101, "fetchwifilist1", "{\"ssid\":\"\\\"Home\\\"\",\"mList\":["
                + "{\"SSID\":\"Home\",\"capabilities\":\"[WPA2-PSK-CCMP]\",\"level\":-50},"
                + "{\"SSID\":\"Cafe\",\"capabilities\":\"[ESS]\",\"level\":-80}]}");
        View list = find(wifi, R.id.recyclerView);
        until(() -> shows(list, "Cafe"));
        assertTrue(shows(((View) withText(list, "Home").getParent()), "已连接"));
        assertTrue(shows(((View) withText(list, "Cafe").getParent()), "未受保护的网络"));
        ((View) withText(list, "Cafe").getParent()).performClick();
        // Tapping Cafe above opened its password dialog; button2 confirms it.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.passwordInput)).setText("open1234");
        password.findViewById(R.id.button2).performClick();
        until(() -> VoicePaths.sent("13800001220", 11101, "connectwifi1") != null);
        // The connect command joins SSID and password with a plus, so Cafe and open1234 give
        // "Cafe+open1234".
        assertEquals("Cafe+open1234", VoicePaths.sent("13800001220", 11101, "connectwifi1"));
    }

    @Test
    public void theSpeakerIsRebooted() throws Exception {
        Activity main = speaker("13800001221");
        find(main, R.id.voice_main_set).performClick();
        Activity set = next(main, VoiceSetActivity.class);
        touch(find(set, R.id.voice_btn_reboot));
        until(() -> VoicePaths.sent("13800001221", 11101, "reboot1") != null);
        // Reboot is sent with an empty payload.
        assertEquals("", VoicePaths.sent("13800001221", 11101, "reboot1"));
    }

    @Test
    public void theSpeakersQuestionHistoryIsShown() throws Exception {
        Activity main = speaker("13800001222");
        // The second icon opens the question history on the main screen itself, so no new activity
        // is taken.
        find(main, R.id.voice_music_icon2).performClick();
        AppliancePaths.report("13800001222", 11101, "stream_voice_ask_find",
                "[{\"question\":\"明天天气怎么样\",\"answer\":\"明天晴\",\"type\":2}]");
        View root = main.getWindow().getDecorView();
        until(() -> shows(root, "明天晴"));
        assertTrue(shows(root, "明天天气怎么样"));
    }

    @Test
    public void aRecordedMessageIsSentToTheSpeaker() throws Exception {
        Activity main = speaker("13800001223");
        // Both permissions are granted up front so recording and writing the file are not stopped
        // by permission checks.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceJobsTest.tile(main, R.string.voice_speak_msg).performClick();
        Activity messages = next(main, VoiceMsgMainActivity.class);
        run(500);
        touch(find(messages, R.id.speakVoiceBtn));
        run(800);
        find(messages, R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the button's delay before the recorder starts
        TextView time = (TextView) find(messages, R.id.tv_record_time);
        // The timer has to reach 00:02 so that the message lasts at least 2000 ms, which the last
        // assertion checks.
        until(() -> shows(time, "00:02"));
        assertTrue("it records", shows(time, "00:02"));
        // what the microphone gave, where the recorder was told to write it
        Files.write(new File(Environment.getExternalStorageDirectory(), "recorded_audio.amr").toPath(), new byte[]{35, 33, 65, 77, 82, 10});
        // A second click stops the recording, after which the submit bar shows.
        find(messages, R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        until(() -> find(messages, R.id.ll_bottom_submit).getVisibility() == View.VISIBLE);
        touch(withText(messages.getWindow().getDecorView(), "上传"));
        until(() -> VoicePaths.sent("13800001223", 11101, "speakvoice") != null);
        String sent = VoicePaths.sent("13800001223", 11101, "speakvoice");
        // The sent payload holds the uploaded file's path and a duration in milliseconds.
        assertTrue(sent.contains("/upload/"));
        assertTrue("the message has its length", JsonParser.parseString(sent).getAsJsonObject().get("duration").getAsLong() >= 2000);
    }
}
