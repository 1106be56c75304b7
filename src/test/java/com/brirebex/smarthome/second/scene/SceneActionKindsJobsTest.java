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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.R;
import rsd.main.lib.center.SceneListJobsTest;

/** Scene actions of other kinds, added from a new timed scene's editor as a user does. */
public class SceneActionKindsJobsTest extends AppJobs {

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
        rowOfType(detail, R.id.sceneDetailRv, 18042509).findViewById(R.id.itemView).performClick();
        Child devices = startedForResult(detail, SceneActionActivity.class);
        run(300);
        ((View) withText(devices.activity.getWindow().getDecorView(), name).getParent()).performClick();
        return devices;
    }

    /** Names the scene, saves it and reads its first task back from the server. */
    static SceneDetailResponse.Task savedTask(Activity detail, String name) throws Exception {
        rowOfType(detail, R.id.sceneDetailRv, 18042501).findViewById(R.id.nameLayout).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SceneCreateJobsTest.editText(nameDialog.getWindow().getDecorView()).setText(name);
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(detail, R.id.submitView).performClick();
        run(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String token = AppApplication.getInstance().getToken();
        String id = SceneListJobsTest.api().sceneList(token).toBlocking().single().resultlist.get(0).id;
        return SceneListJobsTest.api().sceneDetail(token, id).toBlocking().single().result.scenetasks.get(0);
    }

    @Test
    public void theVoiceMasterPlaysASongFromItsOwnList() throws Exception {
        JsonObject master = device(7002, "ATARWBA1", "Butler");
        JsonArray songs = new JsonArray();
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
        rowOfType(music.activity, R.id.sceneActionNormalRv, 18052905).findViewById(R.id.contentLayout).performClick();
        Child pick = startedForResult(music.activity, SceneActionVoiceMasterSelectMusicActivity.class);
        run(1500);
        RecyclerView list = (RecyclerView) find(pick.activity, R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        ((View) withText(pick.activity.getWindow().getDecorView(), "Song 3")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(music.activity, pick);
        assertTrue(shows(music.activity.getWindow().getDecorView(), "Song 3"));
        find(music.activity, R.id.submitView).performClick();
        returnResult(voice.activity, music);
        returnResult(devices.activity, voice);
        returnResult(detail, devices);

        SceneDetailResponse.Task task = savedTask(detail, "Music");
        assertEquals("ATARWBA1", task.uuid);
        assertTrue(task.action, task.action.contains("\"stream_id\":\"ctrl_music\",\"current_value\":\"503\""));
        assertTrue(task.action, task.action.contains("Song 3"));
    }

    @Test
    public void theMusicPadPlaysASongFromItsUploadedList() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800001210", device(7003, "ATARWAA2", "Pad"));
        JsonObject upload = new JsonObject();
        upload.addProperty("deviceid", "pad-1");
        upload.addProperty("music", "[{\"musicId\":\"31\",\"title\":\"Rain\"},{\"musicId\":\"32\",\"title\":\"Sea\"}]");
        upload.addProperty("musicmd5", "m1");
        AppApplication.getInstance().getApiComponent().rxFromCachedApiService().uploadMusic(
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), upload.toString()),
                AppApplication.getInstance().getToken()).toBlocking().single();

        Child devices = pickDevice(detail, "Pad");
        Child pad = startedForResult(devices.activity, SceneActionVelleDexNewActivity.class);
        run(800);
        touch(find(pad.activity, R.id.selectMusicView));
        AlertDialog songs = (AlertDialog) ShadowDialog.getLatestDialog();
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
}
