package com.brirebex.smarthome.wifiapp.device.velledex;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.musicpadnew.VelleDexPlayActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cloud.VoicePaths;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The music pad opened from home: its uploaded songs are downloaded, one is picked and played. */
public class MusicPadJobsTest extends AppJobs {

    /** A tall screen: the player's keys, each with its word, show whole. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aSongFromThePadsListIsPlayed() throws Exception {
        RsdCenterActivity home = home("13800001101", device(11001, "ATARWAA2001101", "Pad"));
        JsonArray songs = new JsonArray();
        songs.add(song("m1", "Morning", 180000));
        songs.add(song("m2", "Evening", 215000));
        VoicePaths.padUploads("dev11001", songs);
        assertTrue(home.toDeviceAct("ATARWAA2001101"));
        Activity pad = next(home, VelleDexPlayActivityNew.class);
        run(1500);
        touch(find(pad, 2131363468));
        ShadowActivity.IntentForResult request = shadowOf(pad).getNextStartedActivityForResult();
        assertEquals(VelleDexListActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(VelleDexListActivity.class, request.intent).setup().get();
        run(500);
        View row = withText(list.getWindow().getDecorView(), "Evening");
        ((View) row.getParent()).performClick();
        run(300);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        shadowOf(pad).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        until(() -> shows(find(pad, R.id.txt_music_songName), "Evening"));
        assertTrue(shows(find(pad, R.id.txt_music_songName), "Evening"));
    }

    @Test
    public void theOlderPadListsItsUploadedSongs() throws Exception {
        RsdCenterActivity home = home("13800001102", device(11002, "ATARWAA1001102", "Old pad"));
        JsonArray songs = new JsonArray();
        songs.add(song("m3", "Rain", 200000));
        VoicePaths.padUploads("dev11002", songs);
        Activity pad = open(home, "ATARWAA1001102");
        until(() -> shows(pad.getWindow().getDecorView(), "Rain"));
        assertTrue(shows(pad.getWindow().getDecorView(), "Rain"));
    }

    private static JsonObject song(String musicId, String title, long duration) {
        JsonObject song = new JsonObject();
        song.addProperty("musicId", musicId);
        song.addProperty("title", title);
        song.addProperty("duration", duration);
        return song;
    }
}
