/*
 * Adds an Ezviz camera that is already on the network through the app's add guide and binds it to
 * a newly registered user. The camera SDK is pointed at the local cloud server, which is told the
 * camera is online with its serial and verify code. The test then walks home, the add screen, the
 * security and camera rows, and both guide screens, and feeds a scanned label. It declines the
 * Wi-Fi step and binds the camera, then polls until the server lists the user as owner and the
 * device cache holds the device.
 */
package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static rsd.main.lib.adddevice.AddDeviceJobsTest.clickRow;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.scanPicture;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.view;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.withCamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdActivity;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import cloud.CameraPaths;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The guide's camera entry: an Ezviz camera on the network is scanned in the guide, added to its cloud and bound. */
public class AddCameraJobsTest extends AppJobs {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGuideScansACameraThatIsOnTheNetworkAndBindsIt() throws Exception {
        // Points the ys.url property at the local cloud server's port.
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        // The serial and verify code match the label scanned below, so the camera is found online.
        CameraPaths.cameraOnline("CB8665325", "FHZEUQ8W");
        register("13800001406", "secret16");
        Activity home = next(logIn("13800001406", "secret16"), RsdCenterActivity.class);
        withCamera();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        clickRow(add, "家居安防");
        // The row is matched by its full text, which holds the name and the model on two lines.
        clickRow(add, "摄像机C6\nRSD-SXJ006C");
        Activity guide = next(add, AddGuidesSecondActivity.class);
        touch(view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step));
        Activity third = next(guide, AddGuidesThirdActivity.class);
        touch(view(third, com.brirebex.smarthome.wifiapp.R.id.cameraScanIV));
        // The label reads as ys, then the serial, the verify code and the model.
        scanPicture(third, "ys CB8665325 FHZEUQ8W CS-C6");
        // the camera is on the network already: keep its Wi-Fi and go on to bind it
        String cancel = third.getString(R.string.cancel);
        View keep = null;
        // Polls the latest dialog for up to 40 × 250 ms = 10 s. If no cancel button shows, keep
        // stays null and the click fails the test.
        for (int i = 0; i < 40 && keep == null; i++) {
            run(250);
            Dialog shown = ShadowDialog.getLatestDialog();
            keep = shown == null ? null : withText(shown.getWindow().getDecorView(), cancel);
        }
        keep.performClick();
        // Runs the work the click posted, so the bind screen has been started before next looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity bind = next(third, DeviceBindThirdpartActivity.class);

        find(bind, R.id.device_bind_bt).performClick();
        // Waits up to 20 × 250 ms for the bind screen to close after binding.
        for (int i = 0; i < 20 && !bind.isFinishing(); i++) run(250);
        assertEquals("13800001406", CameraPaths.owner("CB8665325"));
        // The cached uuid is ATARW4A3 followed by the serial, polled for up to 5 s.
        for (int i = 0; i < 20 && AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A3CB8665325") == null; i++) run(250);
        assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid("ATARW4A3CB8665325"));
    }
}
