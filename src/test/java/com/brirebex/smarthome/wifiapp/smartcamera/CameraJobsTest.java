/*
 * Covers cameras in the app: how the home list marks online and offline ones, the live view's
 * snapshot, pan, preset, recording and talk controls, and binding a camera found by scanning its
 * label. The live-view test takes the camera object held by the connection singleton for a uid and
 * inspects the IO control codes it has sent and its audio mode. Binding tests point a system
 * property at the local cloud, seed CameraPaths with an online camera, and drive the scanner's
 * result by hand. Replies arrive asynchronously, so results are polled with bounded run loops.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CameraPaths;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.center.RsdCenterActivity;

import com.tutk.IOTC.Camera;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Cameras: their online state in the home list, live view, playback by day. */
public class CameraJobsTest extends AppJobs {

    /**
     * Reads the resource id the row's image was created from; the row is the name's direct parent,
     * so the image must be its child.
     */
    private static int shownRes(Activity home, String name, int id) {
        View row = (View) withText(home.getWindow().getDecorView(), name).getParent();
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHomeListShowsWhichCamerasAreOnline() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001401",
                DeviceListJobsTest.device(1401, "ATARW4A1CAM00001", "Gate camera", true),
                DeviceListJobsTest.device(1402, "ATARW4A1CAM00002", "Yard camera", false));

        // The same link-type icon differs by state: the camera passed true shows the white
        // drawable, the one passed false the grey one.
        assertEquals(R.drawable.vector_rsd_linktype_direct_white, shownRes(home, "Gate camera", R.id.linkTypeIv));
        assertEquals(R.drawable.vector_rsd_linktype_direct_grey9, shownRes(home, "Yard camera", R.id.linkTypeIv));
    }

    /** The clickable card around a shown name. */
    private static View card(Activity home, String name) {
        // Climbs from the name to the first ancestor with a click listener.
        View v = withText(home.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aCameraOpensFromHomePlaysLiveTakesASnapshotTurnsRecordsAndTalks() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001402",
                DeviceListJobsTest.device(1411, "ATARW4A1CAM00011", "Hall camera", true));
        // Marks external storage as mounted, since snapshots and clips are written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        card(home, "Hall camera").performClick();
        Activity play = next(home, VideoPlayActivity.class);
        // Polls up to 60 times at 500 ms, 30 s in all, until the play button is gone.
        for (int i = 0; i < 60 && find(play, R.id.playBtn).getVisibility() != View.GONE; i++) run(500);
        // frames came: the play button and the progress are gone
        assertEquals(View.GONE, find(play, R.id.playBtn).getVisibility());
        assertEquals(View.GONE, find(play, R.id.videoPlayPb).getVisibility());

        find(play, R.id.bottom_photo).performClick();
        run(500);
        // The capture folder is keyed by the uid, the tail of the uuid given to device(); exactly
        // one non-empty file must be there.
        File[] shots = CameraFiles.getCaptureDir("CAM00011").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        View left = find(play, R.id.direction_left_btn);
        // A down then an up on the left button, each with zero times and coordinates; code 4097
        // must then be among the sent IO controls.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        run(300);
        Camera camera = IotcCameraConnAction.getInstance(new CameraModel("CAM00011", "", "")).getCamera();
        assertTrue(camera.sentIOCtrl().contains(4097));
        // the preset keys, below the screen until the page scrolls: key 3 asks for its preset
        int asked = Collections.frequency(camera.sentIOCtrl(), 1090);
        // Counting before and after means earlier sends of 1090 do not count; exactly one more is
        // required.
        touch(find(play, R.id.center_present_point));
        touch(find(play, R.id.addBtn3));
        assertEquals(asked + 1, Collections.frequency(camera.sentIOCtrl(), 1090));

        // Record-audio permission is granted before recording starts.
        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        find(play, R.id.bottom_video).performClick();
        run(1000);
        // Moves the main looper's clock 6 s between start and stop of the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        find(play, R.id.bottom_video).performClick();
        run(300);
        // Exactly one clip must land in the uid's video folder, with some bytes.
        File[] clips = CameraFiles.getVideoDir("CAM00011").listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].length() > 0);

        // The voice button must leave the camera speaking, the next button listening.
        find(play, R.id.bottom_voice).performClick();
        run(300);
        assertEquals("speaking", camera.audio());
        find(play, R.id.bottom_bright).performClick();
        run(300);
        assertEquals("listening", camera.audio());
    }

    /** The scanner hands the add screen the code on the camera's label. */
    private static void scanned(Activity add, String code) {
        // Takes the scanner intent started for a result, drops the same start from the plain queue
        // so next() doesn't pick it up, then answers with the label under "result".
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /** Logs in, scans an Ezviz camera's label from the add screen and returns the bind screen it leads to. */
    private static Activity scannedEzviz(String phone, String label) throws Exception {
        // Points the cloud address at the local server's port on loopback.
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        register(phone, "secret14");
        Activity home = next(logIn(phone, "secret14"), RsdCenterActivity.class);
        // Camera and phone-state permissions are granted up front so the scan runs without
        // prompts.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        find(add, R.id.qmui_rsd_device_add_scan).performClick();
        scanned(add, label);
        // Waits up to 20 × 250 ms for the add screen to start the bind screen.
        for (int i = 0; i < 20 && shadowOf(add).peekNextStartedActivity() == null; i++) run(250);
        return next(add, DeviceBindThirdpartActivity.class);
    }

    @Test
    public void anEzvizCameraIsScannedAddedToItsCloudAndBound() throws Exception {
        // Seeds the cloud with this serial online under this code; the label below carries the
        // same two.
        CameraPaths.cameraOnline("CB1234567", "VJNNTR3B");
        Activity bind = scannedEzviz("13800001403", "ys CB1234567 VJNNTR3B CS-C6Wi");

        find(bind, R.id.device_bind_bt).performClick();
        for (int i = 0; i < 20 && !bind.isFinishing(); i++) run(250);
        // The cloud records the phone as the camera's owner.
        assertEquals("13800001403", CameraPaths.owner("CB1234567"));
        // The home cache names the bound camera ATARW4A6 plus its serial; polled since the list
        // refreshes later.
        for (int i = 0; i < 20 && AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A6CB1234567") == null; i++) run(250);
        assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A6CB1234567"));
    }

    @Test
    public void aWrongVerifyCodeIsRefusedByTheCameraCloudAndNothingIsBound() throws Exception {
        CameraPaths.cameraOnline("CB1234568", "VJNNTR3C");
        // Same label shape, but its code does not match the seeded one.
        Activity bind = scannedEzviz("13800001404", "ys CB1234568 WRONGCOD CS-C6Wi");

        find(bind, R.id.device_bind_bt).performClick();
        // Polls until the cloud's refusal text appears as a toast.
        for (int i = 0; i < 20 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) run(250);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // Neither the cloud nor the home cache may hold the camera after the refusal.
        assertNull(CameraPaths.owner("CB1234568"));
        assertNull(AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A6CB1234568"));
    }
}
