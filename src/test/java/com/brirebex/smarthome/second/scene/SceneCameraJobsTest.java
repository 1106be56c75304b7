/*
 * Drives the scene editor to add a camera as an action, using helpers shared with the other scene
 * tests. It opens a new timed scene with a camera bound, picks the camera, and checks that the
 * camera's action screen hosts a live video fragment. It then sets the delay, submits, and reads
 * the saved task back from the scene. Each child screen's result is handed back before its parent
 * is used again.
 */
package com.brirebex.smarthome.second.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.brirebex.smarthome.second.scene.SceneActionKindsJobsTest.device;
import static com.brirebex.smarthome.second.scene.SceneActionKindsJobsTest.pickDevice;
import static com.brirebex.smarthome.second.scene.SceneActionKindsJobsTest.savedTask;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.Child;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.returnResult;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.startedForResult;

import android.app.Activity;

import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.smartcamera.CameraVideoSimplePlayFragment;

import org.junit.Test;

import rsd.main.lib.R;

/** A camera in a scene: its live view shows in the action screen, the delay is saved. */
public class SceneCameraJobsTest extends AppJobs {

    @Test
    public void aCamerasVideoActionIsSavedWithItsDelay() throws Exception {
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        Activity detail = SceneEditJobsTest.newTimedScene("13800001405", device(7014, "ATARW4A3CB7654321", "Porch camera"));

        // pickDevice opens the device list from the editor, and the camera's row starts its own
        // action screen, which is taken next.
        Child devices = pickDevice(detail, "Porch camera");
        Child camera = startedForResult(devices.activity, SceneActionCameraActivity.class);
        // Gives the camera screen time to attach its fragment; without it the fragment lookup
        // below can find nothing.
        run(300);
        assertTrue(((androidx.fragment.app.FragmentActivity) camera.activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof CameraVideoSimplePlayFragment);
        ((DrawProgressSeekbar) find(camera.activity, R.id.delaySeekBar)).setProgress(15);
        // Submitting must finish the camera screen, since returnResult asserts isFinishing.
        touch(find(camera.activity, R.id.submitView));
        // Results go back innermost first: camera to the device list, then the device list to the
        // editor.
        returnResult(devices.activity, camera);
        returnResult(detail, devices);

        SceneDetailResponse.Task task = savedTask(detail, "Porch");
        assertEquals("ATARW4A3CB7654321", task.uuid);
        // The saved action must carry the video stream set to "1" with the seekbar's 15 as its
        // delay; the action text is the failure message.
        assertTrue(task.action, task.action.contains("\"stream_id\":\"video\",\"current_value\":\"1\",\"delay\":15"));
    }
}
