package com.brirebex.smarthome.wifiapp.device.velledex;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import cloud.AppliancePaths;
import cloud.VoicePaths;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * The older music pad reports the track it plays; its row in the pad's list shows the
 * playing animation and the title running in place of the plain one.
 */
public class OlderPadPlayingJobsTest extends AppJobs {

    @Test
    public void theOlderPadShowsItsPlayingTrack() throws Exception {
        RsdCenterActivity home = home("13800002606", device(12606, "ATARWAA1002606", "Old pad"));
        JsonObject song = new JsonObject();
        song.addProperty("id", 7);
        song.addProperty("musicId", "m7");
        song.addProperty("title", "Rain");
        song.addProperty("duration", 200000);
        JsonArray songs = new JsonArray();
        songs.add(song);
        VoicePaths.padUploads("dev12606", songs);
        Activity pad = open(home, "ATARWAA1002606");
        View root = pad.getWindow().getDecorView();
        until(() -> shows(root, "Rain"));
        AppliancePaths.report("13800002606", 12606, "song",
                "{\"currentStatus\":1,\"currentVolume\":5,\"maxVolume\":15,\"trackInfo\":{\"id\":7,\"title\":\"Rain\",\"duration\":200000}}");
        ImageView icon = (ImageView) root.findViewById(R.id.iconView);
        until(() -> icon.getVisibility() == View.VISIBLE && icon.getDrawable() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(8, ((AnimationDrawable) icon.getDrawable()).getNumberOfFrames());
        // the playing row's title runs in the marquee in place of the plain title
        View row = (View) icon.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.marquee).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.leftTV).getVisibility());
        // the play key under the list pauses the playing track
        touch(root.findViewById(R.id.musicstatebgIV));
        until(() -> VoicePaths.sent("13800002606", 12606, "pause_music") != null);
        assertEquals("", VoicePaths.sent("13800002606", 12606, "pause_music"));
    }
}
