/*
 * Tests a panel's voice command screen through a full register and log-in flow. Devices are bound
 * in the cloud stub and the push manager is started before log-in. The screen is reached through
 * the shared menu helper, and the save is checked by reading the panel's streams back from the
 * API. The second test builds the screen with an ActivityController so it can be recreated in the
 * middle of an edit.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotPowerJobsTest.menu;
import static com.brirebex.smarthome.wifiapp.localservice.multicontrol.MultiControlJobsTest.rowOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cloud.CloudStub;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * A panel's voice commands from its menu, once the push SDK is registered (its client id is what
 * the save sends): the light command bound to a switch is saved on the panel.
 */
public class VoiceBindJobsTest extends AppJobs {

    @Test
    public void theLightCommandBoundToASwitchIsSaved() throws Exception {
        register("13800000791", "secret70");
        CloudStub.bindDevice("13800000791", device(7911, "ATARWBAc000791", "Panel"));
        CloudStub.bindDevice("13800000791", device(7912, "ATARZ4A1000791", "Lamp"));
        // the push policy agreed at the first start registers the push SDK
        AppApplication.getInstance().initPushManager();
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800000791", "secret70"), RsdCenterActivity.class);
        run(1000);
        Activity panel = open(home, "ATARWBAc000791");
        menu(panel, "语音命令词");
        Activity bind = next(panel, VoiceBindActivity.class);
        run(500);
        View decor = bind.getWindow().getDecorView();
        // The "灯光" command is picked, then the "Lamp" device as its target, and the choice is
        // confirmed before saving.
        rowOf(withText(decor, "灯光")).performClick();
        run(500);
        rowOf(withText(decor, "Lamp")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(decor, "确定").performClick();
        run(500);
        touch(find(bind, R.id.saveTv));
        // run(1500) covers the save's round trip, after which the screen must be finishing.
        run(1500);
        assertTrue(bind.isFinishing());

        // The panel's streams are fetched back by device id 7911 to show the binding reached the
        // cloud, not just the screen.
        GetDeviceStreamResponse panelStreams = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getDeviceStream("7911", AppApplication.getInstance().getToken()).toBlocking().single();
        boolean bound = false;
        for (GetDeviceStreamResponse.Stream s : panelStreams.result.streams) {
            // |= keeps bound true once any vb_light stream names the lamp's serial, whatever order
            // the streams come in.
            bound |= s.stream_id.equals("vb_light") && s.current_value.contains("ATARZ4A1000791");
        }
        assertTrue(bound);
    }

    /** A command's target list, turned with the phone, comes back. */
    @Test
    public void aCommandsTargetListSurvivesTurningThePhone() throws Exception {
        register("13800000792", "secret71");
        CloudStub.bindDevice("13800000792", device(7921, "ATARWBAc000792", "Panel"));
        RsdCenterActivity home = (RsdCenterActivity) next(logIn("13800000792", "secret71"), RsdCenterActivity.class);
        run(1000);
        Activity panel = open(home, "ATARWBAc000792");
        menu(panel, "语音命令词");
        // The started intent is built into a controller by hand because recreate() needs one.
        ActivityController<VoiceBindActivity> bind = Robolectric.buildActivity(VoiceBindActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup();
        run(500);
        rowOf(withText(bind.get().getWindow().getDecorView(), "灯光")).performClick();
        run(500);
        // recreate() destroys and rebuilds the activity as a configuration change would; "确定"
        // still showing means the open target list came back.
        bind.recreate();
        run(500);
        assertTrue(shows(bind.get().getWindow().getDecorView(), "确定"));
    }
}
