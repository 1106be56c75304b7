/*
 * Adds scene actions for several device kinds from a new timed scene's editor and reads each one
 * back from the server. device builds the device JSON that newTimedScene binds. pickDevice opens
 * the device list from the editor's add-action row. pick chooses an entry from a list a device
 * screen opens. savedAction and savedTask return results outward, then name, submit and fetch the
 * scene's first task. These helpers are also used by SceneAcPanelsJobsTest. The cases cover a
 * voice master's paged song list, a music pad's uploaded list, light mode, power, brightness, and
 * a reported colour temperature kept unchanged.
 */
package com.brirebex.smarthome.second.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.Child;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.returnResult;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.rowOfType;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.startedForResult;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.wifiapp.device.led.LEDSceneActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.TYLightNewActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.pfk.PFKLightNewActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACConfigActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cloud.AppliancePaths;

import org.junit.Test;

import java.util.Collections;

import app.stream.TyLightProtocol;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.R;
import rsd.main.lib.center.SceneListJobsTest;

/** Scene actions of other kinds, added from a new timed scene's editor as a user does. */
public class SceneActionKindsJobsTest extends AppJobs {

    /**
     * deviceId is made from the name, lowercased, plus "-1", so "Hall AC" gives "hall ac-1".
     * Callers that key data by device id, such as a kept IR remote, must use that same form. Every
     * device built here is online, with mainSubType 1.
     */
    static JsonObject device(long feedId, String uuid, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("feedId", feedId);
        device.addProperty("deviceId", name.toLowerCase() + "-1");
        device.addProperty("uuid", uuid);
        device.addProperty("deviceName", name);
        device.addProperty("onLine", true);
        device.addProperty("mainSubType", 1);
        return device;
    }

    /** The detail screen's add-action row, then a click on the device named so in the device list. */
    static Child pickDevice(Activity detail, String name) throws Exception {
        // rowOfType finds the editor's row by its adapter view type, so the lookup does not depend
        // on where the row sits in the list.
        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), name).getParent()).performClick();
        return devices;
    }

    /** Names the scene, saves it and reads its first task back from the server. */
    static SceneDetailResponse.Task savedTask(Activity detail, String name) throws Exception {
        // This row type holds the name layout that opens the naming dialog.
        rowOfType(detail, R.id.sceneDetailRv, 18042501).findViewById(R.id.nameLayout).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SceneCreateJobsTest.editText(nameDialog.getWindow().getDecorView()).setText(name);
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's positive-button handler set the name before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        find(detail, R.id.submitView).performClick();
        run(1000);
        // Saving must have succeeded before the list is read; otherwise the task read below would
        // not be this scene's.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String token = AppApplication.getInstance().getToken();
        // The scene is taken as the first entry of the account's list. Each case uses its own
        // phone number, so its scene comes from that account.
        String id = SceneListJobsTest.api().sceneList(token).toBlocking().single().resultlist.get(0).id;
        // Only the first task is returned, the single action each case adds.
        return SceneListJobsTest.api().sceneDetail(token, id).toBlocking().single().result.scenetasks.get(0);
    }

    @Test
    public void theVoiceMasterPlaysASongFromItsOwnList() throws Exception {
        JsonObject master = device(7002, "ATARWBA1", "Butler");
        JsonArray songs = new JsonArray();
        // The songs get ids 501 to 512, so "Song 3" has id 503, the value asserted after saving.
        for (int i = 1; i <= 12; i++) {
            JsonObject song = new JsonObject();
            song.addProperty("musicitemid", 500 + i);
            song.addProperty("songname", "Song " + i);
            songs.add(song);
        }
        master.add("songs", songs);
        Activity detail = SceneEditJobsTest.newTimedScene("13800001209", master);

        Child devices = pickDevice(detail, "Butler");
        Child voice = startedForResult(devices.activity, SceneActionVoiceMasterActivity.class);
        run(300);
        ((View) withText(voice.activity.getWindow().getDecorView(), "语音").getParent()).performClick();
        Child music = startedForResult(voice.activity, SceneActionNormalActivity.class);
        run(300);
        touch(rowOfType(music.activity, R.id.sceneActionNormalRv, 18052905).findViewById(R.id.contentLayout));
        Child pick = startedForResult(music.activity, SceneActionVoiceMasterSelectMusicActivity.class);
        run(1500);
        RecyclerView list = (RecyclerView) find(pick.activity, R.id.recyclerView);
        // The first load shows 10 of the 12 songs, one page.
        assertEquals(10, list.getAdapter().getItemCount());
        // the lamp (5001, bound by newTimedScene) switched meanwhile: its state report is not the end of the songs
        AppApplication app = AppApplication.getInstance();
        // Switching the lamp makes the device report state while the song list still has a page to
        // load. The count of 12 below shows that report was not taken as the end of the list.
        app.getApiComponent().getRxGsonCachedApiService().deviceControl(app.getToken(), new DeviceControlRequest(
                5001, Collections.singletonList(new DeviceControlRequest.Command("power1", "1"))))
                .toBlocking().single();
        run(1000);
        // Scrolling to index 9, the last loaded row, asks for the next page.
        list.smoothScrollToPosition(9);
        run(1500);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling back lays out the "Song 3" row again so withText can find it.
        list.scrollToPosition(0);
        run(300);
        withText(pick.activity.getWindow().getDecorView(), "Song 3").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Results go back from the innermost screen outward: pick to music, music to voice, voice
        // to the device list, the list to the editor. Each screen needs its child's result before
        // it can pass one up.
        returnResult(music.activity, pick);
        assertTrue(shows(music.activity.getWindow().getDecorView(), "Song 3"));
        find(music.activity, R.id.submitView).performClick();
        returnResult(voice.activity, music);
        returnResult(devices.activity, voice);
        returnResult(detail, devices);

        SceneDetailResponse.Task task = savedTask(detail, "Music");
        assertEquals("ATARWBA1", task.uuid);
        // 503 is Song 3's musicitemid, 500 + 3.
        assertTrue(task.action, task.action.contains("\"stream_id\":\"ctrl_music\",\"current_value\":\"503\""));
        assertTrue(task.action, task.action.contains("Song 3"));
    }

    @Test
    public void theMusicPadPlaysASongFromItsUploadedList() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800001210", device(7003, "ATARWAA2", "Pad"));
        JsonObject upload = new JsonObject();
        upload.addProperty("deviceid", "pad-1");
        // The music field is a JSON array held in a string. Its second entry, "Sea", has musicId
        // 32, the value asserted later.
        upload.addProperty("music", "[{\"musicId\":\"31\",\"title\":\"Rain\"},{\"musicId\":\"32\",\"title\":\"Sea\"}]");
        upload.addProperty("musicmd5", "m1");
        // The list is uploaded under the user's token before the pad screen opens, so that screen
        // loads it.
        AppApplication.getInstance().getApiComponent().rxFromCachedApiService().uploadMusic(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), upload.toString()),
                AppApplication.getInstance().getToken()).toBlocking().single();

        Child devices = pickDevice(detail, "Pad");
        Child pad = startedForResult(devices.activity, SceneActionVelleDexNewActivity.class);
        run(800);
        touch(find(pad.activity, R.id.selectMusicView));
        AlertDialog songs = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second song, "Sea".
        shadowOf(songs.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(pad.activity.getWindow().getDecorView(), "Sea"));
        touch(find(pad.activity, R.id.submitView));
        returnResult(devices.activity, pad);
        returnResult(detail, devices);

        SceneDetailResponse.Task task = savedTask(detail, "Pad music");
        assertEquals("ATARWAA2", task.uuid);
        assertTrue(task.action, task.action.contains("\"stream_id\":\"play_music\",\"current_value\":\"32\""));
    }

    /** On a device's scene screen, touches a row and picks the entry at this place in the list it opens. */
    static void pick(Child light, int row, int position) throws Exception {
        // The touched row must open KKACConfigActivity, which startedForResult asserts. The entry
        // is scrolled into view and the list given time, because findViewHolderForAdapterPosition
        // gives null for rows not laid out. The entry's result is then returned to the device
        // screen.
        touch(find(light.activity, row));
        Child list = startedForResult(light.activity, KKACConfigActivity.class);
        RecyclerView entries = (RecyclerView) find(list.activity, R.id.recyclerView);
        entries.scrollToPosition(position);
        run(300);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        returnResult(light.activity, list);
    }

    /** The device's saved action handed back through the device list to the editor, the scene saved. */
    static SceneDetailResponse.Task savedAction(Activity detail, Child devices, Child light, String name) throws Exception {
        // The order is the device screen's result to the device list, then the list's result to
        // the editor; only then is the scene named and saved.
        returnResult(devices.activity, light);
        returnResult(detail, devices);
        return savedTask(detail, name);
    }

    @Test
    public void theTuyaLightsColourModeIsAnAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800041401", device(41401, "ATARZeA3041401", "Tuya light"));
        Child devices = pickDevice(detail, "Tuya light");
        Child light = startedForResult(devices.activity, TYLightNewActivity.class);
        pick(light, R.id.modeLayout, 1); // 彩光
        touch(find(light.activity, R.id.action));
        SceneDetailResponse.Task task = savedAction(detail, devices, light, "Colour");
        assertEquals("ATARZeA3041401", task.uuid);
        assertTrue(task.action, task.action.contains(
                "\"stream_id\":\"" + TyLightProtocol.workModeStreamId() + "\",\"current_value\":\"colour\""));
    }

    @Test
    public void theLedLightsOffIsAnAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800041402", device(41402, "ATARZeA1041402", "LED"));
        Child devices = pickDevice(detail, "LED");
        Child light = startedForResult(devices.activity, LEDSceneActivity.class);
        pick(light, R.id.switchLayout, 1); // 关
        touch(find(light.activity, R.id.saveTv));
        SceneDetailResponse.Task task = savedAction(detail, devices, light, "LED off");
        assertEquals("ATARZeA1041402", task.uuid);
        // Entry 1 of the switch list is stored as power1 "2".
        assertTrue(task.action, task.action.contains("\"stream_id\":\"power1\",\"current_value\":\"2\""));
    }

    @Test
    public void theDimmersBrightnessIsAnAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800041403", device(41403, "ATARZeC2041403", "Dimmer"));
        Child devices = pickDevice(detail, "Dimmer");
        Child light = startedForResult(devices.activity, PFKLightNewActivity.class);
        SeekBar bright = (SeekBar) find(light.activity, R.id.brightSeekBar);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand as a
        // drag release would. Progress 40 is saved as percent "40".
        bright.setProgress(40);
        shadowOf(bright).getOnSeekBarChangeListener().onStopTrackingTouch(bright);
        touch(find(light.activity, R.id.submit));
        SceneDetailResponse.Task task = savedAction(detail, devices, light, "Dim");
        assertEquals("ATARZeC2041403", task.uuid);
        assertTrue(task.action, task.action.contains("\"stream_id\":\"percent\",\"current_value\":\"40\""));
    }

    /** A colour-temperature light's action keeps the temperature the light reports when its bar is not moved. */
    @Test
    public void theLightsOwnColourTemperatureIsTheAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800041409", device(41409, "ATARZeC3041409", "Warm light"));
        // The report for feed 41409 is sent before the panel opens, and run(500) gives the app
        // time to take it. Submitting without moving the bar then saves the reported 4200.
        AppliancePaths.report("13800041409", 41409, "ColourTemperature", "4200");
        run(500);
        Child devices = pickDevice(detail, "Warm light");
        Child light = startedForResult(devices.activity, PFKLightNewActivity.class);
        touch(find(light.activity, R.id.submit));
        SceneDetailResponse.Task task = savedAction(detail, devices, light, "Warm");
        assertTrue(task.action, task.action.contains("\"stream_id\":\"ColourTemperature\",\"current_value\":\"4200\""));
    }
}
