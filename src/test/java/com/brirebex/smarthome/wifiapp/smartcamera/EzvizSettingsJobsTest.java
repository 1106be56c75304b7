/*
 * Tests a bound camera's live view (snapshot, recording, talk, pan/tilt, presets) and the settings
 * screen opened from it (device sound, image flip). liveOf walks the whole path each test needs:
 * it registers and logs in, scans the camera's label, binds it, opens it from home and waits until
 * the live view's loading icon is gone; settingsOf carries on to the settings through the toolbar
 * menu. Tests then act on views and read results from toasts, EZPlayer's state, CameraPaths
 * (sound, flip, pan/tilt command, position) and SettingsCache. The offline tests take the camera
 * off the network after the screen is open, so only the action itself fails. Polling uses
 * CameraSettingsJobsTest.until.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brirebex.smarthome.wifiapp.smartcamera.CameraSettingsJobsTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.SettingsCache;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CameraStorageUtils;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.videogo.openapi.EZPlayer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cloud.CameraPaths;
import rsd.main.lib.R;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * The Ezviz camera's live view (snapshot, recording, talk, pan/tilt) and its settings opened from
 * it: Wi-Fi sound and image flip.
 */
public class EzvizSettingsJobsTest extends AppJobs {

    /**
     * A new user adds an Ezviz camera (scanned from the add screen, bound), opens it from home and
     * waits for its channel to play.
     */
    private static Activity liveOf(String phone, String serial) throws Exception {
        // The camera is put online with the code the scanned label carries, so the add flow can
        // find and bind it.
        CameraPaths.cameraOnline(serial, "VJNNTR3B");
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        register(phone, "secret14");
        Activity home = next(logIn(phone, "secret14"), RsdCenterActivity.class);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        find(add, R.id.qmui_rsd_device_add_scan).performClick();
        // startActivityForResult also records the scan intent among started activities; the
        // following pop leaves that queue holding only what the scan result leads to.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "ys " + serial + " VJNNTR3B CS-C6Wi"));
        until(() -> shadowOf(add).peekNextStartedActivity() != null);
        Activity bind = next(add, DeviceBindThirdpartActivity.class);
        find(bind, R.id.device_bind_bt).performClick();
        // The bound device is looked up under the prefix ATARW4A6 followed by the serial.
        String uuid = "ATARW4A6" + serial;
        assertTrue("bound", until(() -> AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid) != null));

        DeviceActivity.launchActivity(home, uuid);
        Activity play = next(home, VideoPlayActivity.class);
        // find is checked for null first because the icon may not be in the layout yet; the icon
        // going GONE is taken as the channel playing.
        assertTrue("the camera plays", until(() -> find(play, R.id.make_icon_img) != null
                && find(play, R.id.make_icon_img).getVisibility() == View.GONE));
        return play;
    }

    /** The camera's settings, opened from the live view's toolbar. */
    private static Activity settingsOf(String phone, String serial) throws Exception {
        Activity play = liveOf(phone, serial);
        // Robolectric invokes the toolbar item as if tapped, which starts the settings screen.
        shadowOf(play).clickMenuItem(R.id.action_setting);
        return next(play, VideoSetActivity.class);
    }

    /** Clicks the settings row with this title (the list may not have laid it out). */
    private static void clickRow(Activity set, String title) {
        // android.R.id.list is the ListView a PreferenceFragment shows its preferences in.
        ListView rows = set.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // String.valueOf turns the CharSequence title into a String, so equals compares text;
            // only the first matching row is clicked.
            if (title.equals(String.valueOf(((Preference) rows.getAdapter().getItem(i)).getTitle()))) {
                // performItemClick takes only the adapter position, so the row works whether or
                // not the list has laid out its view.
                rows.performItemClick(null, i, 0);
                return;
            }
        }
    }

    @Test
    public void anEzvizCamerasLiveViewTakesASnapshot() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs reports 100000 blocks in total, 50000 free and 50000 available on the
        // external storage directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Activity play = liveOf("13800001443", "CB1442003");
        // Write permission is granted only once the live view is up, just before the snapshot is
        // asked for.
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        find(play, R.id.download_control_snapshot_ll).performClick();
        assertTrue(until(() -> "抓拍成功".equals(ShadowToast.getTextOfLatestToast())));
        // The capture folder holds one subfolder, and that subfolder's first file is the new JPEG.
        File[] days = CameraStorageUtils.getYsCaptureFolder("CB1442003").listFiles();
        assertEquals(1, days.length);
        assertTrue(days[0].listFiles()[0].getName().endsWith(".jpg"));
    }

    @Test
    public void anEzvizCamerasLiveViewRecordsAVideoThatTheLocalMediaScreenLists() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Activity play = liveOf("13800001444", "CB1442004");
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The first tap starts recording and the second stops and saves it, each confirmed by its
        // toast before going on.
        find(play, R.id.download_control_video_record_ll).performClick();
        assertTrue(until(() -> "开始录像".equals(ShadowToast.getTextOfLatestToast())));
        find(play, R.id.download_control_video_record_ll).performClick();
        assertTrue(until(() -> "录像成功".equals(ShadowToast.getTextOfLatestToast())));

        CameraModel camera = new CameraModel("CB1442004", "", "");
        camera.setDevType(CameraTypeInfo.TYPE_CAMERA_YS);
        VideoHistoryActivity.start(play, camera);
        Activity history = next(play, VideoHistoryActivity.class);
        RecyclerView videos = (RecyclerView) find(history, R.id.recycler_view);
        // The local media screen lists exactly the one saved video.
        assertTrue("the video is listed", until(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1));
    }

    @Test
    public void anEzvizCamerasLiveViewStartsAndStopsTalk() throws Exception {
        Activity play = liveOf("13800001445", "CB1442005");
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        find(play, R.id.audio_talkLL).performClick();
        assertTrue(until(() -> "你可以开始说话了".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(EZPlayer.talking("CB1442005"));
        // Once talk is open no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        find(play, R.id.audio_talkLL).performClick();
        assertTrue(until(() -> !EZPlayer.talking("CB1442005")));
        assertEquals("关闭对讲!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraWithPanTiltTurnsFromTheLiveView() throws Exception {
        // Only cameras marked by cameraTurns support pan/tilt; without it the live view refuses.
        CameraPaths.cameraTurns("CB1442006");
        Activity play = liveOf("13800001446", "CB1442006");
        View up = find(play, R.id.direc_up_arrow_iv);
        // Pressing the up arrow sends a start command; CameraPaths.ptz returns the last command
        // the camera got as text.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(until(() -> "start 0".equals(CameraPaths.ptz("CB1442006"))));
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(until(() -> "stop 0".equals(CameraPaths.ptz("CB1442006"))));
    }

    @Test
    public void aPanTiltPressTheViewCancelsStopsTheCamera() throws Exception {
        CameraPaths.cameraTurns("CB1442009");
        Activity play = liveOf("13800001449", "CB1442009");
        View up = find(play, R.id.direc_up_arrow_iv);
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(until(() -> "start 0".equals(CameraPaths.ptz("CB1442009"))));
        // A cancelled press must stop the camera just as a release does.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(until(() -> "stop 0".equals(CameraPaths.ptz("CB1442009"))));
    }

    @Test
    public void aCameraWithoutPanTiltSaysSoAndDoesNotTurn() throws Exception {
        Activity play = liveOf("13800001447", "CB1442007");
        find(play, R.id.direc_up_arrow_iv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(until(() -> "该设备不支持云台控制".equals(ShadowToast.getTextOfLatestToast())));
        // Gives any command time to arrive, so the null that follows shows none was sent.
        run(500);
        assertEquals(null, CameraPaths.ptz("CB1442007"));
    }

    @Test
    public void anEzvizCameraLiveOpensItsSettingsWhichTurnItsSoundOffAndFlipItsImage() throws Exception {
        Activity set = settingsOf("13800001441", "CB1442001");
        // The settings fragment is found by its tag "mainFrag".
        PreferenceFragment settings = (PreferenceFragment) set.getFragmentManager().findFragmentByTag("mainFrag");
        CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("deviceVoicePref");
        // The box is enabled and checked only after the camera reported its sound, so clicks wait
        // for that.
        assertTrue("the camera told its sound", until(() -> sound.isEnabled() && sound.isChecked()));

        clickRow(set, "设备提示音");
        assertTrue(until(() -> "设置设备提示音成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(sound.isChecked());
        // The camera's sound is now 0, matching the unchecked box.
        assertEquals(0, CameraPaths.sound("CB1442001"));

        clickRow(set, "画面翻转");
        assertTrue(until(() -> "翻转成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(CameraPaths.flipped("CB1442001"));
    }

    @Test
    public void anEzvizCameraKeepsPresetsTurnsToAKeptOneAndRefusesAnUnknownOne() throws Exception {
        Activity play = liveOf("13800001448", "CB1442008");
        String kept = play.getString(R.string.add_present_code_text_success);
        // Opens the preset panel; its keys show only after that.
        touch(find(play, R.id.download_control_present_point_ll));
        assertTrue("the preset keys show", until(() -> find(play, R.id.addBtn1).isShown()));
        // A long press saves the current position as preset 1; the same on the second key saves
        // preset 2 and moves the camera there.
        find(play, R.id.addBtn1).performLongClick();
        assertTrue(until(() -> kept.equals(ShadowToast.getTextOfLatestToast())));
        find(play, R.id.addBtn2).performLongClick();
        assertTrue(until(() -> CameraPaths.position("CB1442008") == 2));

        // A short touch turns the camera to the kept preset 1.
        touch(find(play, R.id.addBtn1));
        String turned = play.getString(R.string.str_ys_commit_preset_success);
        assertTrue(until(() -> turned.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, CameraPaths.position("CB1442008"));

        // Preset 3 was never saved, so the camera refuses and its position stays at 1.
        touch(find(play, R.id.addBtn3));
        assertTrue(until(() -> "60011:预置点不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, CameraPaths.position("CB1442008"));
    }

    /** A preset key whose index the camera manager kept has that preset cleared on the camera first. */
    @Test
    public void aPresetKeySetAgainClearsThePresetItKept() throws Exception {
        Activity play = liveOf("13800001458", "CB1442018");
        touch(find(play, R.id.download_control_present_point_ll));
        assertTrue(until(() -> find(play, R.id.addBtn1).isShown()));
        find(play, R.id.addBtn1).performLongClick();
        assertTrue(until(() -> CameraPaths.position("CB1442018") == 1));
        // Setting 1 holds the preset index 1 before the manager is asked to add preset 1 again.
        SettingsCache.getInstance().putIntSetting(1, 1);
        AppApplication.getInstance().getAppComponent().getDeviceCacheManager().addPresetWithRetry("CB1442018", 1, 1);
        // The manager clears the kept index to -1 once it has cleared the preset on the camera.
        assertTrue("the kept index is cleared", until(() -> SettingsCache.getInstance().getIntSetting(1) == -1));
        touch(find(play, R.id.addBtn1));
        // Preset 1 no longer exists on the camera, so touching its key fails.
        assertTrue(until(() -> "60011:预置点不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aCameraThatWentOffTheNetworkKeepsItsSound() throws Exception {
        Activity set = settingsOf("13800001457", "CB1442019");
        PreferenceFragment settings = (PreferenceFragment) set.getFragmentManager().findFragmentByTag("mainFrag");
        CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("deviceVoicePref");
        assertTrue(until(() -> sound.isEnabled() && sound.isChecked()));
        // The camera goes offline only after its sound was read, so the click itself fails.
        CameraPaths.cameraOffline("CB1442019");

        clickRow(set, "设备提示音");
        assertTrue(until(() -> "设置设备提示音失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the box shows the sound still on", sound.isChecked());
        // The failed change leaves both the box and the camera's sound (1) as they were.
        assertEquals(1, CameraPaths.sound("CB1442019"));
    }

    @Test
    public void aCameraThatWentOffTheNetworkRefusesTheFlip() throws Exception {
        Activity set = settingsOf("13800001442", "CB1442002");
        // Offline right after the settings open, so the flip request meets it.
        CameraPaths.cameraOffline("CB1442002");

        clickRow(set, "画面翻转");
        assertTrue(until(() -> "翻转失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(CameraPaths.flipped("CB1442002"));
    }
}
