package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.Environment;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import com.tutk.IOTC.Camera;

import java.io.File;
import java.time.Duration;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Cameras: their online state in the home list, live view, playback by day. */
public class CameraJobsTest extends AppJobs {

    private static int shownRes(Activity home, String name, int id) {
        View row = (View) withText(home.getWindow().getDecorView(), name).getParent();
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHomeListShowsWhichCamerasAreOnline() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001401",
                DeviceListJobsTest.device(1401, "ATARW4A1CAM00001", "Gate camera", true),
                DeviceListJobsTest.device(1402, "ATARW4A1CAM00002", "Yard camera", false));

        assertEquals(R.drawable.vector_rsd_linktype_direct_white, shownRes(home, "Gate camera", R.id.linkTypeIv));
        assertEquals(R.drawable.vector_rsd_linktype_direct_grey9, shownRes(home, "Yard camera", R.id.linkTypeIv));
    }

    /** The clickable card around a shown name. */
    private static View card(Activity home, String name) {
        View v = withText(home.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aCameraOpensFromHomePlaysLiveTakesASnapshotTurnsRecordsAndTalks() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001402",
                DeviceListJobsTest.device(1411, "ATARW4A1CAM00011", "Hall camera", true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        card(home, "Hall camera").performClick();
        Activity play = next(home, VideoPlayActivity.class);
        for (int i = 0; i < 20 && find(play, R.id.playBtn).getVisibility() != View.GONE; i++) run(500);
        // frames came: the play button and the progress are gone
        assertEquals(View.GONE, find(play, R.id.playBtn).getVisibility());
        assertEquals(View.GONE, find(play, R.id.videoPlayPb).getVisibility());

        find(play, R.id.bottom_photo).performClick();
        run(500);
        File[] shots = CameraFiles.getCaptureDir("CAM00011").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        View left = find(play, R.id.direction_left_btn);
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        run(300);
        Camera camera = IotcCameraConnAction.getInstance(new CameraModel("CAM00011", "", "")).getCamera();
        assertTrue(camera.sentIOCtrl().contains(4097));

        shadowOf(play.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        find(play, R.id.bottom_video).performClick();
        run(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        find(play, R.id.bottom_video).performClick();
        run(300);
        File[] clips = CameraFiles.getVideoDir("CAM00011").listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].length() > 0);

        find(play, R.id.bottom_voice).performClick();
        run(300);
        assertEquals("speaking", camera.audio());
        find(play, R.id.bottom_bright).performClick();
        run(300);
        assertEquals("listening", camera.audio());
    }
}
