/*
 * Binds key 1 of a scene panel to the scene Night and checks that a key press runs it.
 * homeWithScene prepares a fresh account with a lamp, the given devices and the saved scene, then
 * shows home on its scenes tab. The panel screen's bind flow picks Night and saves. report then
 * writes the panel's power1 through the app's own device-control call. The lamp's stream is read
 * back to see what the scene did.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;

import java.util.Collections;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;

/** Scene panels opened from home: a key bound to a scene, which a press of the key then runs. */
public class ScenePanelJobsTest extends AppJobs {

    /** A new user with a lamp, these devices and a scene "Night" that turns the lamp on: home, its scenes seen. */
    static RsdCenterActivity homeWithScene(String phone, com.google.gson.JsonObject... devices) throws Exception {
        // Registration comes first, so the lamp and the devices are bound to this account before
        // logging in.
        register(phone, "secret70");
        SceneListJobsTest.bindLamp(phone);
        for (com.google.gson.JsonObject device : devices) {
            CloudStub.bindDevice(phone, device);
        }
        Activity login = logIn(phone, "secret70");
        // The scene is saved after login, once the app holds a session, and before home is taken.
        SceneListJobsTest.saveScene("Night", "1", "");
        RsdCenterActivity home = (RsdCenterActivity) next(login, RsdCenterActivity.class);
        // the scenes tab loads the scenes
        find(home, R.id.centerTab2).performClick();
        // Gives the scenes tab time to load, so the bind screen can later list Night.
        run(1500);
        return home;
    }

    /** What the device reports, through the client's control call as the device's report arrives. */
    static void report(long feedId, String streamId, String value) {
        // toBlocking().single() makes the call finish before returning, so power1 is written
        // before the lamp is read.
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                AppApplication.getInstance().getToken(), new DeviceControlRequest(feedId,
                        Collections.singletonList(new DeviceControlRequest.Command(streamId, value))))
                .toBlocking().single();
    }

    @Test
    public void aKeyBoundToASceneRunsItWhenPressed() throws Exception {
        Activity panel = open(homeWithScene("13800000731", device(7311, "ATARS6A3000731", "Panel")), "ATARS6A3000731");
        TextView label = (TextView) find(panel, R.id.deviceTv1);
        // An unbound key shows the unlink-scene text.
        assertEquals(panel.getString(R.string.device_scene_switch_unlink_scene), label.getText().toString());

        touch(find(panel, R.id.deviceIv1));
        Activity bind = next(panel, DeviceAddSceneActivity.class);
        // Gives the bind screen time to list the scenes before Night is looked up.
        run(300);
        ((View) withText(bind.getWindow().getDecorView(), "Night").getParent()).performClick();
        // A scene row takes clicks on the parent of its text, and idling runs the selection's
        // posted work before saving.
        shadowOf(Looper.getMainLooper()).idle();
        // The top bar's text button saves the binding.
        find(bind, R.id.topbar_text_btn).performClick();
        run(1000);
        until(() -> "Night".contentEquals(label.getText()));
        assertEquals("Night", label.getText().toString());

        // Setting power1 to "1" is the key press that runs Night, whose action turns the lamp on.
        report(7311, "power1", "1");
        // Feed 5001 is read as the lamp bound by bindLamp; its first stream must be switch1 at
        // "1".
        GetDeviceStreamResponse lamp = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getDeviceStream("5001", AppApplication.getInstance().getToken()).toBlocking().single();
        assertEquals("switch1", lamp.result.streams.get(0).stream_id);
        assertEquals("1", lamp.result.streams.get(0).current_value);
    }
}
