/*
 * Checks that each row of the speaker's question history gets an icon for its kind. A type 1 and a
 * type 5 question are reported, and the first row is found by its text. Its parent RecyclerView is
 * then laid out by hand so that the second row is attached too, and both rows' right_icon must
 * have a background.
 */
package com.brirebex.smarthome.wifiapp.voice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import cloud.AppliancePaths;
import rsd.main.lib.R;

/**
 * The speaker's question history lists a clock question and a music question, each row
 * with the icon of its kind.
 */
public class VoiceHistoryJobsTest extends AppJobs {

    @Test
    public void theSpeakersHistoryListsClockAndMusicQuestions() throws Exception {
        Activity main = VoiceJobsTest.speaker("13800002605");
        find(main, R.id.voice_music_icon2).performClick();
        AppliancePaths.report("13800002605", 11101, "stream_voice_ask_find",
                "[{\"question\":\"明天七点叫我起床\",\"answer\":\"好的，已设置闹钟\",\"type\":1},"
                        + "{\"question\":\"放一首歌\",\"answer\":\"好的，为你播放\",\"type\":5}]");
        View root = main.getWindow().getDecorView();
        until(() -> shows(root, "明天七点叫我起床"));
        View clock = (View) withText(root, "明天七点叫我起床").getParent();
        RecyclerView history = (RecyclerView) clock.getParent();
        // measure(0, 0) asks for an UNSPECIFIED size both ways, and the layout to 1080 by 1920
        // gives the list room to bind both rows before its children are searched.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        View music = null;
        // Every child is checked, and music keeps the row showing the music question.
        for (int i = 0; i < history.getChildCount(); i++) {
            if (shows(history.getChildAt(i), "放一首歌")) music = history.getChildAt(i);
        }
        assertNotNull(music);
        assertNotNull(clock.findViewById(R.id.right_icon).getBackground());
        assertNotNull(music.findViewById(R.id.right_icon).getBackground());
    }
}
