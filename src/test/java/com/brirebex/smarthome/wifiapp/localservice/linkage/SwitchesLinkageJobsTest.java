/*
 * Checks a wall switch key's work-mode screen, SwitchesLinkageActivity, reached by a long press on
 * a key icon. Each test first sends a "_soft_version" of "2.1.0" through the cached API, as the
 * device itself would, because work modes need that firmware. The first test walks the normal
 * path. The other two build the mode screen with Robolectric from the intent the long press
 * started, so they can recreate it as a screen turn does. Results are read on a newly opened
 * switch screen, polling until the key's label changes.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.switches4.SwitchesJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * A wall switch key's work mode: a long press opens it, "no response" with a name is saved on the
 * device, and the switch screen then shows the key by that name.
 */
public class SwitchesLinkageJobsTest extends AppJobs {

    @Test
    public void aKeySetToNoResponseShowsItsName() throws Exception {
        // One device, feed 7711. The firmware command below must use this same feed id.
        RsdCenterActivity home = home("13800000771", device(7711, "ATARS1Bi000771", "Two"));
        // the switch reports its firmware (work modes need 2.0.1 or newer), as a device does
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                AppApplication.getInstance().getToken(), new DeviceControlRequest(7711,
                        Collections.singletonList(new DeviceControlRequest.Command("_soft_version", "2.1.0"))))
                .toBlocking().single();
        Activity two = open(home, "ATARS1Bi000771");
        // deviceIv1 is the icon of key 1, and a long press on it starts the mode screen.
        find(two, R.id.deviceIv1).performLongClick();
        Activity mode = next(two, SwitchesLinkageActivity.class);
        run(500);
        // Tapping the no-response mode opens a naming dialog; the run before it lets the screen
        // finish loading.
        touch(find(mode, R.id.layout_no_response_mode));
        run(500);
        View decor = mode.getWindow().getDecorView();
        SwitchesJobsTest.editText(decor).setText("Night");
        withText(decor, "确定").performClick();
        // Gives the save time to reach the device before the switch screen is opened again.
        run(1000);

        Activity again = open(home, "ATARS1Bi000771");
        // The label is filled asynchronously, so the test polls. contentEquals compares it with
        // the CharSequence that getText returns.
        until(() -> "Night".contentEquals(((TextView) find(again, R.id.deviceTv1)).getText()));
        assertEquals("Night", ((TextView) find(again, R.id.deviceTv1)).getText().toString());
    }

    /** The screen turned (the activity recreated) keeps its key: the saved mode is still key 2's. */
    @Test
    public void aTurnedScreenStillSavesForItsKey() throws Exception {
        RsdCenterActivity home = home("13800000772", device(7721, "ATARS1Bi000772", "Two"));
        // Same firmware report as in the first test, for this test's feed 7721.
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                AppApplication.getInstance().getToken(), new DeviceControlRequest(7721,
                        Collections.singletonList(new DeviceControlRequest.Command("_soft_version", "2.1.0"))))
                .toBlocking().single();
        Activity two = open(home, "ATARS1Bi000772");
        // deviceIv2 is key 2. This test checks that key 2, not key 1, is the one saved.
        find(two, R.id.deviceIv2).performLongClick();
        // The intent the long press started is used to build the activity here, so that recreate()
        // can destroy and rebuild it as a turned screen would.
        Activity mode = Robolectric.buildActivity(SwitchesLinkageActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().recreate().get();
        run(500);
        touch(find(mode, R.id.layout_no_response_mode));
        run(500);
        View decor = mode.getWindow().getDecorView();
        SwitchesJobsTest.editText(decor).setText("Porch");
        withText(decor, "确定").performClick();
        run(1000);

        Activity again = open(home, "ATARS1Bi000772");
        // Only deviceTv2 is checked, so a save that went to another key fails this wait.
        until(() -> "Porch".contentEquals(((TextView) find(again, R.id.deviceTv2)).getText()));
        assertEquals("Porch", ((TextView) find(again, R.id.deviceTv2)).getText().toString());
    }

    /** The screen turned on the device list: the tapped curtain still opens and its action is listed. */
    @Test
    public void aTurnedDeviceListStillLinksTheTappedDevice() throws Exception {
        // A switch and a curtain named "Blind". The curtain is what the key is linked to.
        RsdCenterActivity home = home("13800000773", device(7731, "ATARS1Bi000773", "Two"),
                device(7732, "ATARS4A3000773", "Blind"));
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                AppApplication.getInstance().getToken(), new DeviceControlRequest(7731,
                        Collections.singletonList(new DeviceControlRequest.Command("_soft_version", "2.1.0"))))
                .toBlocking().single();
        Activity two = open(home, "ATARS1Bi000773");
        find(two, R.id.deviceIv1).performLongClick();
        // The controller is kept so the activity can be recreated later, once the device list is
        // showing.
        ActivityController<SwitchesLinkageActivity> mode = Robolectric.buildActivity(SwitchesLinkageActivity.class,
                shadowOf(two).getNextStartedActivity()).setup();
        run(500);
        // Opens the link-device editor, SwitchesLinkageEditFragment. Its top bar's right button
        // then leads to the device list.
        touch(find(mode.get(), R.id.layout_link_device));
        run(500);
        mode.get().findFragment(SwitchesLinkageEditFragment.class).getView().findViewById(R.id.topbar)
                .findViewById(R.id.rightBtn).performClick();
        run(500);
        // The recreate happens while the device list is up, and decor belongs to the new instance,
        // so every later lookup goes through it.
        View decor = mode.recreate().get().getWindow().getDecorView();
        run(500);
        touch(withText(decor, "Blind"));
        run(500);
        touch(decor.findViewById(R.id.openLayout));
        run(500);
        // "Blind打开" appears only if the tapped curtain and its open action both survived the
        // rebuild.
        assertTrue(shows(decor, "Blind打开"));
    }
}
