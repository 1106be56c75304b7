/*
 * Covers the music pads reached from home, with the cloud stub prepared before each screen opens.
 * Uploaded songs are seeded through VoicePaths.padUploads under "dev" plus the device id, and the
 * player is driven with touches. The checks read either the screens or the commands that
 * VoicePaths records as sent. Screens started for a result are run by hand: the started intent is
 * read from the shadow, the list activity is built from it, and its result is handed back to the
 * player.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.musicpadnew.VelleDexPlayActivityNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cloud.VoicePaths;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The music pad opened from home: its uploaded songs are downloaded, one is picked and played. */
public class MusicPadJobsTest extends AppJobs {

    /** On the phone's own screen: the player scrolls to 歌曲列表 below its keys. */
    @Test
    public void aSongFromThePadsListIsPlayed() throws Exception {
        RsdCenterActivity home = home("13800001101", device(11001, "ATARWAA2001101", "Pad"));
        JsonArray songs = new JsonArray();
        songs.add(song("m1", "Morning", 180000));
        songs.add(song("m2", "Evening", 215000));
        // Songs are seeded before the pad screen opens, so they are in place when it fetches its
        // list.
        VoicePaths.padUploads("dev11001", songs);
        assertTrue(home.toDeviceAct("ATARWAA2001101"));
        Activity pad = next(home, VelleDexPlayActivityNew.class);
        run(1500);
        // A touch on the view with this raw id is expected to start the song list for a result.
        touch(find(pad, 2131363468));
        ShadowActivity.IntentForResult request = shadowOf(pad).getNextStartedActivityForResult();
        assertEquals(VelleDexListActivity.class.getName(), request.intent.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the list is built and
        // set up from that intent directly.
        Activity list = Robolectric.buildActivity(VelleDexListActivity.class, request.intent).setup().get();
        run(500);
        View row = withText(list.getWindow().getDecorView(), "Evening");
        ((View) row.getParent()).performClick();
        // The title's parent row takes the click, and afterwards the list must have set RESULT_OK.
        run(300);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // receiveResult delivers the list's result intent to the pad as onActivityResult would,
        // and the pad must then show the picked title.
        shadowOf(pad).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        until(() -> shows(find(pad, R.id.txt_music_songName), "Evening"));
        assertTrue(shows(find(pad, R.id.txt_music_songName), "Evening"));
    }

    /** A master pad (展厅背景音乐): 更多 -> 配置feedId asks for the feed id, and the pad is sent it. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aMasterPadIsGivenTheFeedIdToPlayFrom() throws Exception {
        RsdCenterActivity home = home("13800001103", device(11003, "ATARWAA6001103", "Hall pad"));
        assertTrue(home.toDeviceAct("ATARWAA6001103"));
        Activity pad = next(home, VelleDexPlayActivityNew.class);
        run(1500);
        // The settings icon opens a popup whose ListView holds the menu entries.
        touch(find(pad, R.id.img_music_settingIcon));
        ListView menu = first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        View item = withText(menu, "配置feedId");
        touch(item);
        // the list shows the item pressed (ViewConfiguration's pressed-state duration) before its click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The feed id typed here is the one expected as the sent receive_gallery_feed_id value.
        first(dialog.getWindow().getDecorView(), EditText.class).setText("11004");
        touch(withText(dialog.getWindow().getDecorView(), pad.getString(R.string.ok)));
        // Polls until VoicePaths has recorded this command for this account and device.
        until(() -> VoicePaths.sent("13800001103", 11003, "receive_gallery_feed_id") != null);
        assertEquals("11004", VoicePaths.sent("13800001103", 11003, "receive_gallery_feed_id"));
    }

    @Test
    public void theOlderPadListsItsUploadedSongs() throws Exception {
        RsdCenterActivity home = home("13800001102", device(11002, "ATARWAA1001102", "Old pad"));
        JsonArray songs = new JsonArray();
        songs.add(song("m3", "Rain", 200000));
        VoicePaths.padUploads("dev11002", songs);
        // The older pad opens through the plain open() helper, and the seeded title is polled for
        // in its window.
        Activity pad = open(home, "ATARWAA1001102");
        until(() -> shows(pad.getWindow().getDecorView(), "Rain"));
        assertTrue(shows(pad.getWindow().getDecorView(), "Rain"));
    }

    /** The first view of this kind in the tree. */
    private static <T extends View> T first(View v, Class<T> kind) {
        // Preorder depth-first: the root is tested first, then its children in order, and the
        // first match is returned; the result is null when there is none.
        if (kind.isInstance(v)) return kind.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), kind);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds one uploaded-song entry with the three properties the seeded lists use.
     */
    private static JsonObject song(String musicId, String title, long duration) {
        JsonObject song = new JsonObject();
        song.addProperty("musicId", musicId);
        song.addProperty("title", title);
        song.addProperty("duration", duration);
        return song;
    }
}
