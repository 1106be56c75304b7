/*
 * Holds the speaker scenarios and the helpers speaker and tile, which the other speaker tests use
 * too. speaker sets up a new user whose home has one speaker as device 11101, opens it from home
 * and waits a second; tile finds a function tile on the main page by its label. Each test answers
 * as the device with AppliancePaths.report and checks what the app sent with VoicePaths.sent, or
 * what the screen shows once until sees it. The scenarios cover settings, the self introduction,
 * alarm clocks, text messages, a spoken command, the voice config and music playback.
 */
package com.brirebex.smarthome.wifiapp.voice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brirebex.smarthome.view.WeekSelectView;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMusicActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMusicPlayActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceMyMusicHistory;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceConfigActivity;
import com.iflytek.cloud.SpeechUnderstander;
import com.brirebex.smarthome.wifiapp.voicemsg.VoiceMsgMainActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockActivity;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceClockEditActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cloud.AppliancePaths;
import cloud.VoicePaths;
import com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayEditActivity;
import com.brirebex.smarthome.wifiapp.voiceplay.VoicePlayMainActivity;
import com.brirebex.smarthome.wifiapp.voiceset.VoiceSetActivity;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The smart speaker opened from home, its pages and settings (a tall screen: its function list shows whole). */
@Config(qualifiers = "w360dp-h2000dp")
public class VoiceJobsTest extends AppJobs {

    /** A new user with a speaker bound, its main screen opened from home. */
    static Activity speaker(String phone) throws Exception {
        // toDeviceAct has to succeed for the speaker's serial before its screen is taken as the
        // next activity.
        RsdCenterActivity home = home(phone, device(11101, "ATARWBA1001111", "Speaker"));
        assertTrue(home.toDeviceAct("ATARWBA1001111"));
        Activity screen = next(home, VoiceMainActivity.class);
        // The 1 s wait lets the main screen finish its first requests before a test reports
        // answers.
        run(1000);
        return screen;
    }

    @Test
    public void theSpeakersSettingsShowWhatItReports() throws Exception {
        RsdCenterActivity home = home("13800001112", device(11121, "ATARWBA1001112", "Speaker"),
                device(11122, "ATARW2A1001112", "Bedroom AC"));
        assertTrue(home.toDeviceAct("ATARWBA1001112"));
        Activity main = next(home, VoiceMainActivity.class);
        run(1000);
        find(main, R.id.voice_main_set).performClick();
        Activity set = next(main, VoiceSetActivity.class);
        run(500);
        // irChannel "dev11122" names the AC bound in this home, and the spinner lands on position
        // 1 for it; deviceLightEnable "0" shows the light as off.
        AppliancePaths.report("13800001112", 11121, "stream_voice_get_comon_state",
                "{\"versionName\":\"3.2\",\"deviceLightEnable\":\"0\",\"irChannel\":\"dev11122\"}");
        TextView version = (TextView) find(set, R.id.voice_device_version);
        // The reported version "3.2" is shown with a V prefix.
        until(() -> shows(version, "V3.2"));
        assertEquals("V3.2", version.getText().toString());
        assertEquals(1, ((Spinner) find(set, R.id.voice_irc_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, find(set, R.id.iv_light_close).getVisibility());
        // Tapping the off icon swaps the pair: the open icon shows and the close icon is gone.
        touch(find(set, R.id.iv_light_close));
        run(500);
        assertEquals(View.VISIBLE, find(set, R.id.iv_light_open).getVisibility());
        assertEquals(View.GONE, find(set, R.id.iv_light_close).getVisibility());
    }

    /** On the phone's own screen: the tile is scrolled to on the speaker's first page. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theSpeakersSelfIntroductionIsEdited() throws Exception {
        Activity main = speaker("13800001113");
        touch(tile(main, R.string.voice_play));
        Activity play = next(main, VoicePlayMainActivity.class);
        run(500);
        View introduction = withText(play.getWindow().getDecorView(), play.getString(R.string.voice_play_self_introduction));
        ((ViewGroup) introduction.getParent()).findViewById(R.id.voice_play_type_iv).performLongClick();
        // A long click on the type icon of the introduction row opens its editor.
        Activity edit = next(play, VoicePlayEditActivity.class);
        ((EditText) find(edit, R.id.voice_play_content)).setText("I am the hall speaker");
        find(edit, R.id.voice_play_submit).performClick();
        // The editor finishes once the submitted text is saved.
        until(edit::isFinishing);
        assertTrue(edit.isFinishing());

        ((ViewGroup) introduction.getParent()).findViewById(R.id.voice_play_type_iv).performLongClick();
        // Opening the same row again shows the saved text, so it was stored and not only sent.
        Activity again = next(play, VoicePlayEditActivity.class);
        assertEquals("I am the hall speaker", ((EditText) find(again, R.id.voice_play_content)).getText().toString());
    }

    @Test
    public void anAlarmClockOfTheSpeakerIsListedAndDeleted() throws Exception {
        Activity main = speaker("13800001114");
        tile(main, R.string.voice_clock).performClick();
        Activity clocks = next(main, VoiceClockActivity.class);
        run(500);
        // The cron "0 30 7 * * 1,2,3,4,5 *" reads second 0, minute 30, hour 7, so the row shows
        // 07:30.
        AppliancePaths.report("13800001114", 11101, "clock_list",
                "{\"lists\":[{\"id\":7,\"open\":1,\"mark\":\"Wake up\",\"cron\":\"0 30 7 * * 1,2,3,4,5 *\",\"function\":1}]}");
        View root = clocks.getWindow().getDecorView();
        until(() -> shows(root, "Wake up"));
        assertTrue(shows(root, "07:30"));
        ((View) withText(root, "Wake up").getParent()).performClick();
        Activity edit = next(clocks, VoiceClockEditActivity.class);
        run(300);
        // Delete in the editor's menu finishes it and removes the alarm from the list.
        shadowOf(edit).clickMenuItem(R.id.menu_delete);
        until(edit::isFinishing);
        run(300);
        // The finished editor has to leave the list without the alarm.
        assertFalse(shows(root, "Wake up"));
    }

    /** An alarm the speaker reports with a six-field cron (no year) is listed as daily. */
    @Test
    public void anAlarmClockWithoutAYearIsListedAsDaily() throws Exception {
        Activity main = speaker("13800045301");
        tile(main, R.string.voice_clock).performClick();
        Activity clocks = next(main, VoiceClockActivity.class);
        run(500);
        // Second 0, minute 30, hour 7 give 07:30, and with no weekdays listed the row reads 每日.
        AppliancePaths.report("13800045301", 11101, "clock_list",
                "{\"lists\":[{\"id\":9,\"open\":1,\"mark\":\"Daily\",\"cron\":\"0 30 7 * * ?\",\"function\":1}]}");
        View root = clocks.getWindow().getDecorView();
        until(() -> shows(root, "Daily"));
        assertTrue(shows(root, "07:30"));
        assertTrue(shows(root, "每日"));
    }

    @Test
    public void aTextMessageIsSentToTheSpeakerAndKept() throws Exception {
        Activity main = speaker("13800001115");
        tile(main, R.string.voice_speak_msg).performClick();
        Activity messages = next(main, VoiceMsgMainActivity.class);
        run(500);
        ((EditText) find(messages, R.id.inputWordEt)).setText("Dinner is at seven");
        touch(find(messages, R.id.submitTv));
        until(() -> shows(find(messages, R.id.mRecyclerView), "Dinner is at seven"));
        // The input is cleared after sending.
        assertEquals("", ((EditText) find(messages, R.id.inputWordEt)).getText().toString());
        // The screen is closed and opened anew, so the message must come back from what was kept.
        messages.finish();

        tile(main, R.string.voice_speak_msg).performClick();
        Activity again = next(main, VoiceMsgMainActivity.class);
        until(() -> shows(find(again, R.id.mRecyclerView), "Dinner is at seven"));
        assertTrue(shows(find(again, R.id.mRecyclerView), "Dinner is at seven"));
    }

    /** Two messages sent today: the list keeps one header with today's date, on the first. */
    @Test
    public void todaysMessagesKeepTheirDateHeader() throws Exception {
        Activity main = speaker("13800049402");
        tile(main, R.string.voice_speak_msg).performClick();
        Activity messages = next(main, VoiceMsgMainActivity.class);
        run(500);
        for (String text : new String[]{"Dinner is at seven", "Bring bread"}) {
            ((EditText) find(messages, R.id.inputWordEt)).setText(text);
            touch(find(messages, R.id.submitTv));
            until(() -> shows(find(messages, R.id.mRecyclerView), text));
        }
        // The short wait lets the list settle after the second message.
        run(300);
        ViewGroup list = (ViewGroup) find(messages, R.id.mRecyclerView);
        // Row 0 shows the date label; row 1, from the same day, hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mDateLabelTv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.mDateLabelTv).getVisibility());
    }

    @Test
    public void aSpokenCommandOnTheVoiceTabIsCarriedOut() throws Exception {
        RsdCenterActivity home = home("13800001116", device(11161, "ATARZ1A1001116", "Lamp"));
        // Both permissions are granted so the voice tab can record.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The third center tab is the voice tab.
        find(home, R.id.centerTab3).performClick();
        run(500);
        // The phrase is set before the voice icon is clicked, and the reply and the plug command
        // follow from it.
        SpeechUnderstander.hear("打开Lamp");
        find(home, R.id.voiceIcon).performClick();
        View messages = find(home, R.id.messageList);
        until(() -> shows(messages, "已为您打开Lamp"));
        assertTrue(shows(messages, "打开Lamp"));
        assertTrue(shows(messages, "已为您打开Lamp"));
        // the plug named is on
        assertEquals("1", VoicePaths.sent("13800001116", 11161, "plugseat1"));
    }

    @Test
    public void theVoiceConfigListsTheDevicesTheVoiceServiceTakes() throws Exception {
        RsdCenterActivity home = home("13800001117", device(11171, "ATARWBA1001117", "Speaker"),
                device(11172, "ATARZ1A1001117", "Hall plug"));
        assertTrue(home.toDeviceAct("ATARWBA1001117"));
        Activity main = next(home, VoiceMainActivity.class);
        run(1000);
        tile(main, R.string.voice_config).performClick();
        Activity config = next(main, VoiceConfigActivity.class);
        // The config lists each device as name(id), here Hall plug(11172).
        until(() -> shows(config.getWindow().getDecorView(), "Hall plug(11172)"));
        assertTrue(shows(config.getWindow().getDecorView(), "Hall plug(11172)"));
    }

    @Test
    public void theVoiceConfigSavedIsTheConfigShownNext() throws Exception {
        RsdCenterActivity home = home("13800001119", device(11191, "ATARWBA1001119", "Speaker"),
                device(11192, "ATARZ1A1001119", "Hall plug"));
        assertTrue(home.toDeviceAct("ATARWBA1001119"));
        Activity main = next(home, VoiceMainActivity.class);
        run(1000);
        tile(main, R.string.voice_config).performClick();
        Activity config = next(main, VoiceConfigActivity.class);
        until(() -> shows(config.getWindow().getDecorView(), "Hall plug(11192)"));
        ((View) withText(config.getWindow().getDecorView(), "Hall plug(11192)").getParent().getParent()).findViewById(R.id.ivChecked).performClick();
        // The checked icon sits two levels above the label in its row; action_sync then saves the
        // choice.
        shadowOf(config).clickMenuItem(R.id.action_sync);
        Button done = ShadowDialog.getLatestDialog().findViewById(R.id.button1);
        // The dialog's button reads OK only once saving is over, so the test waits for that text.
        until(() -> shows(done, config.getString(R.string.ok)));
        done.performClick();
        assertTrue(config.isFinishing());

        tile(main, R.string.voice_config).performClick();
        Activity again = next(main, VoiceConfigActivity.class);
        until(() -> shows(again.getWindow().getDecorView(), "Hall plug(11192)"));
        View plug = (View) withText(again.getWindow().getDecorView(), "Hall plug(11192)").getParent().getParent();
        // The reopened config marks the plug as bound to the assistant.
        assertTrue(shows(plug, again.getString(R.string.speech_status_boundAssistant)));
    }

    @Test
    public void anAlarmAddedOnTheSpeakerIsListed() throws Exception {
        Activity main = speaker("13800001120");
        tile(main, R.string.voice_clock).performClick();
        Activity clocks = next(main, VoiceClockActivity.class);
        run(500);
        // The add item in the menu opens an empty clock editor.
        shadowOf(clocks).clickMenuItem(R.id.menu_add_clock);
        Activity add = next(clocks, VoiceClockEditActivity.class);
        run(300);
        touch(find(add, R.id.markSetView));
        Dialog mark = ShadowDialog.getLatestDialog();
        ((EditText) mark.findViewById(R.id.editText)).setText("Gym");
        ((AlertDialog) mark).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a tap on the weekend tab held a little longer than a flick still picks the weekend
        WeekSelectView week = (WeekSelectView) find(add, R.id.weekSelectView);
        // The touch lands at 5/8 of the view's width, in the weekend tab, with down at 0 ms and up
        // at 150 ms.
        week.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, week.getWidth() * 5 / 8f, 5, 0));
        // Sleeping 150 ms keeps the real time between down and up in step with the events' own
        // times.
        Thread.sleep(150);
        week.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 150, android.view.MotionEvent.ACTION_UP, week.getWidth() * 5 / 8f, 5, 0));
        // Only indices 5 and 6, the weekend, are picked.
        assertEquals("[false, false, false, false, false, true, true]", java.util.Arrays.toString(week.getWeekSelects()));
        ((WeekSelectView) find(add, R.id.weekSelectView)).setWeekdaySelect(0, true);
        // Index 0 was also picked, so three days are set when the clock is submitted.
        find(add, R.id.submitView).performClick();
        // The editor finishes once the new clock is saved, and the list then shows it.
        until(add::isFinishing);
        View root = clocks.getWindow().getDecorView();
        until(() -> shows(root, "Gym"));
        assertTrue(shows(root, "Gym"));
        clocks.finish();

        tile(main, R.string.voice_clock).performClick();
        Activity again = next(main, VoiceClockActivity.class);
        until(() -> shows(again.getWindow().getDecorView(), "Gym"));
        assertTrue(shows(again.getWindow().getDecorView(), "Gym"));
    }

    @Test
    public void theSpeakersCurrentSongIsShown() throws Exception {
        Activity main = speaker("13800001118");
        find(main, R.id.voice_music_main_play).performClick();
        Activity music = next(main, VoiceMusicPlayActivity.class);
        run(500);
        // The report gives the song, the singer, a playing state and a duration of 200000 ms.
        AppliancePaths.report("13800001118", 11101, "stream_voice_music_current",
                "{\"songName\":\"Blue Sky\",\"singerName\":\"Lin\",\"playState\":1,\"playDuration\":200000,\"playMode\":1}");
        TextView song = (TextView) find(music, R.id.voice_song_name);
        until(() -> shows(song, "Blue Sky"));
        assertEquals("Blue Sky", song.getText().toString());
        assertEquals("Lin", ((TextView) find(music, R.id.voice_songer_name)).getText().toString());
        // the next key moves the speaker to its next song
        touch(find(music, R.id.music_next));
        until(() -> VoicePaths.sent("13800001118", 11101, "stream_voice_music_next") != null);
        // The next command's payload carries a function field.
        assertTrue(VoicePaths.sent("13800001118", 11101, "stream_voice_music_next").contains("function"));

        // the speaker's own page opens the songs it played last
        touch(find(main, R.id.voice_music_icon3));
        touch(find(main, R.id.ll_musichistory));
        Activity history = next(main, VoiceMyMusicHistory.class);
        run(1000);
        AppliancePaths.report("13800001118", 11101, "stream_voice_music_list", "[{\"songName\":\"Old Song\",\"function\":1}]");
        View rows = find(history, R.id.voice_music_history);
        until(() -> shows(rows, "Old Song"));
        // pulled down to refresh (its spinner's end, which Robolectric never animates, calls the listener), the
        // speaker now answers with no songs: the old rows go
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of SwipeRefreshLayout, so it has to be made accessible
        // before it is read.
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(find(history, R.id.music_swip))).onRefresh();
        // The empty list is reported after the refresh, so the rows go because of the new answer.
        AppliancePaths.report("13800001118", 11101, "stream_voice_music_list", "[]");
        until(() -> !shows(rows, "Old Song"));
        assertFalse(shows(rows, "Old Song"));
        // a tapped song plays: it asks for no list, so no list load fails when no list comes
        AppliancePaths.report("13800001118", 11101, "stream_voice_music_list", "[{\"songName\":\"Old Song\",\"function\":1}]");
        until(() -> shows(rows, "Old Song"));
        touch(withText(rows, "Old Song"));
        // Nine seconds of system clock pass, so a load timeout would already have fired, and the
        // toast must not read 加载失败.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(9));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("加载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        until(() -> VoicePaths.sent("13800001118", 11101, "stream_voice_music_play") != null);
        assertTrue(VoicePaths.sent("13800001118", 11101, "stream_voice_music_play").contains("Old Song"));
    }

    /** A song over an hour long gets its whole length on the player's bar. */
    @Test
    public void anHourLongSongGetsItsWholeLength() throws Exception {
        Activity main = speaker("13800001123");
        find(main, R.id.voice_music_main_play).performClick();
        Activity music = next(main, VoiceMusicPlayActivity.class);
        run(500);
        // playDuration 3723000 ms is 3723 s, that is 1 h 2 min 3 s, so the total reads 01:02:03.
        AppliancePaths.report("13800001123", 11101, "stream_voice_music_current",
                "{\"songName\":\"Long Talk\",\"singerName\":\"Lin\",\"playState\":0,\"playDuration\":3723000,\"playMode\":1}");
        TextView total = (TextView) find(music, R.id.music_time_tv);
        until(() -> shows(total, "01:02:03"));
        assertEquals("01:02:03", total.getText().toString());
        // The seek bar counts whole seconds, so its max is 3723.
        assertEquals(3723, ((SeekBar) find(music, R.id.voice_seek_bar)).getMax());
    }

    /** The speaker's history and collection screen (no tile of its function page opens it; its own launcher does). */
    @Test
    public void theMusicScreensNextKeyMovesTheSpeakerOn() throws Exception {
        Activity main = speaker("13800001121");
        // launchActivity must accept the serial and start the music screen.
        assertTrue(VoiceMusicActivity.launchActivity(main, "ATARWBA1001111"));
        Activity music = next(main, VoiceMusicActivity.class);
        run(1000);
        touch(find(music, R.id.nextBtn));
        // String.valueOf turns a null into "null", so until keeps polling without an exception
        // until ctrl_music carries type 3.
        until(() -> String.valueOf(VoicePaths.sent("13800001121", 11101, "ctrl_music")).contains("\"type\":3"));
        // The next key sends id 0 and type 3.
        assertEquals("{\"id\":0,\"type\":3}", VoicePaths.sent("13800001121", 11101, "ctrl_music"));
    }

    /** The speaker main page's function tile with this name. */
    static View tile(Activity main, int name) throws InterruptedException {
        // The label's parent is the tile, so a click lands on the whole tile.
        return (View) withText(main.getWindow().getDecorView(), main.getString(name)).getParent();
    }
}
