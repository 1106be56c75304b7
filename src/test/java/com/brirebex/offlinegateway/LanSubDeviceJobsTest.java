/*
 * Checks each kind of sub-device page that the offline home opens: multi-key switches, roller
 * shutter, sliding window, plug, motion and climate sensors, scene-switch keys with their scene or
 * linkage bindings, and radio devices paired by a scanned code. A test seeds the stub with
 * addSubDevice stream pairs and opens the page through page(offlineHome(), name). It then either
 * taps a control and waits for the stub's stream to change, or calls reportItself and waits for
 * the page to show the new state. icon and text read back what a page shows, and icon compares the
 * drawable's source resource with DrawableIds.
 */
package com.brirebex.offlinegateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.activity.AddDeviceActivity;
import com.brirebex.offlinegateway.activity.AddGuidesSecondActivity;
import com.brirebex.offlinegateway.activity.ConfirmDeviceActivity;
import com.brirebex.offlinegateway.activity.DeviceAddLinkageActivity;
import com.brirebex.offlinegateway.activity.DeviceAddSceneActivity;
import com.brirebex.offlinegateway.activity.GatewayDetailsActivity;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.anim.DrawableIds;

/**
 * The sub-devices of the LAN gateway as the offline home opens them: switches, curtains, the plug,
 * sensors and scene switches controlled over TCP, against the gateway stand-in on 127.0.0.1.
 */
public class LanSubDeviceJobsTest extends LanGatewayJobs {

    /**
     * The view must be an ImageView, and its drawable is compared by the resource it was created
     * from, not by its pixels; one caller waits for a drawable to be set before using this.
     */
    private static int icon(Activity page, int id) {
        return shadowOf(((ImageView) find(page, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The view must be a TextView; an empty label gives "", which the first switch test waits
     * past.
     */
    private static String text(Activity page, int id) {
        return ((TextView) find(page, id)).getText().toString();
    }

    @Test
    public void theKeysOfTwoFourAndSixWaySwitchesAreTurnedOn() throws Exception {
        String two = "ATARZ4A20000000000000051";
        String four = "ATARZ4A40000000000000052";
        String six = "ATARS2A50000000000000053";
        // Every key starts at "2"; the six-way device is seeded with only four streams because
        // only keys 3 and 4 are checked.
        gateway.addSubDevice(two, "Study switches", "power1", "2", "power2", "2");
        gateway.addSubDevice(four, "Kitchen switches", "power1", "2", "power2", "2", "power3", "2", "power4", "2");
        gateway.addSubDevice(six, "Hall panel", "power1", "2", "power2", "2", "power3", "2", "power4", "2");
        Activity home = offlineHome();

        Activity page = page(home, "Study switches");
        String on = page.getString(R.string.device_switches_state_2_open);
        // A non-empty state label means the page's snapshot is in, so the tap toggles from a known
        // state.
        until(() -> !text(page, R.id.stateTv2).isEmpty());
        // Only key 2 is tapped: power2 becomes "1" while power1 stays "2", which shows that the
        // keys are driven one by one.
        find(page, R.id.deviceIv2).performClick();
        until(() -> "1".equals(gateway.stream(two, "power2")));
        assertEquals("1", gateway.stream(two, "power2"));
        assertEquals("2", gateway.stream(two, "power1"));
        until(() -> on.equals(text(page, R.id.stateTv2)));
        assertEquals(on, text(page, R.id.stateTv2));

        // The same check for the other two panels, on keys 3 and 4 instead of 1 and 2.
        for (String[] device : new String[][]{{four, "Kitchen switches"}, {six, "Hall panel"}}) {
            Activity panel = page(home, device[1]);
            // the keys show their state once the page's snapshot is in
            until(() -> ((ImageView) find(panel, R.id.deviceIv3)).getDrawable() != null);
            find(panel, R.id.deviceIv4).performClick();
            until(() -> "1".equals(gateway.stream(device[0], "power4")));
            // The device name is the message, so a failure tells which panel it was.
            assertEquals(device[1], "1", gateway.stream(device[0], "power4"));
            assertEquals("2", gateway.stream(device[0], "power3"));
            // Key 4's icon turns to the theme drawable while key 3 keeps the grey one; this is the
            // icons' view of the same on/off split.
            until(() -> icon(panel, R.id.deviceIv4) == DrawableIds.vector_rsd_ic_power_btn_theme);
            assertEquals(DrawableIds.vector_rsd_ic_power_btn_theme, icon(panel, R.id.deviceIv4));
            assertEquals(DrawableIds.vector_rsd_ic_power_btn_greyb, icon(panel, R.id.deviceIv3));
        }
    }

    @Test
    public void aRollerShutterAndASlidingWindowAreOpenedPausedAndClosed() throws Exception {
        String roller = "ATARZcA10000000000000061";
        String window = "ATARZbA10000000000000062";
        gateway.addSubDevice(roller, "Garage shutter", "work1", "2");
        // The skylight starts at "1", so its close tap has a state to change from.
        gateway.addSubDevice(window, "Skylight", "work1", "1");
        Activity home = offlineHome();

        Activity page = page(home, "Garage shutter");
        // Open sends "1", pause "3" and close "2"; each state label is checked right after the
        // stub's stream changes.
        find(page, R.id.ctrlOpenIv).performClick();
        until(() -> "1".equals(gateway.stream(roller, "work1")));
        assertEquals("1", gateway.stream(roller, "work1"));
        assertEquals(page.getString(R.string.device_roller_shutters_state_open), text(page, R.id.stateTv));
        // Let the open command's updates settle before the pause touch.
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(page, R.id.ctrlPauseIv));
        until(() -> "3".equals(gateway.stream(roller, "work1")));
        assertEquals("3", gateway.stream(roller, "work1"));
        assertEquals(page.getString(R.string.device_roller_shutters_state_pause), text(page, R.id.stateTv));

        Activity sliding = page(home, "Skylight");
        find(sliding, R.id.ctrlCloseIv).performClick();
        until(() -> "2".equals(gateway.stream(window, "work1")));
        assertEquals("2", gateway.stream(window, "work1"));
        assertEquals(sliding.getString(R.string.device_sliding_window_state_close), text(sliding, R.id.stateTv));
    }

    @Test
    public void aSlidingWindowShowsWhatItReportsItself() throws Exception {
        String window = "ATARZbA10000000000000063";
        gateway.addSubDevice(window, "Roof window", "work1", "1");
        Activity page = page(offlineHome(), "Roof window");
        String open = page.getString(R.string.device_sliding_window_state_open);
        String closed = page.getString(R.string.device_sliding_window_state_close);
        // work1 "1" shows as open; that text must be there before the report, so the later change
        // can only come from it.
        until(() -> open.equals(text(page, R.id.stateTv)));
        // its own remote closes it: the page follows the window's report
        gateway.reportItself(window, "work1", "2");
        until(() -> closed.equals(text(page, R.id.stateTv)));
        assertEquals(closed, text(page, R.id.stateTv));
    }

    @Test
    public void aRollerShutterShowsWhatItReportsItself() throws Exception {
        String roller = "ATARZcA10000000000000064";
        gateway.addSubDevice(roller, "Shop shutter", "work1", "2");
        Activity page = page(offlineHome(), "Shop shutter");
        String open = page.getString(R.string.device_roller_shutters_state_open);
        String closed = page.getString(R.string.device_roller_shutters_state_close);
        // work1 "2" shows as closed, matching the seeded value.
        until(() -> closed.equals(text(page, R.id.stateTv)));
        // its own remote opens it: the page follows the shutter's report
        gateway.reportItself(roller, "work1", "1");
        until(() -> open.equals(text(page, R.id.stateTv)));
        assertEquals(open, text(page, R.id.stateTv));
    }

    @Test
    public void aPlugIsTurnedOnAndShowsWhatItReports() throws Exception {
        String plug = "ATARZ1A10000000000000071";
        // The plug's stream is plugseat1, with "2" shown as closed and "1" as open.
        gateway.addSubDevice(plug, "Desk plug", "plugseat1", "2");
        Activity page = page(offlineHome(), "Desk plug");
        String open = page.getString(R.string.device_slot_state_open);
        String closed = page.getString(R.string.device_slot_state_close);
        until(() -> closed.equals(text(page, R.id.stateTv)));

        // The tap sets the stream to "1", and the open text is asserted without a wait once the
        // stub has it.
        find(page, R.id.deviceIv).performClick();
        until(() -> "1".equals(gateway.stream(plug, "plugseat1")));
        assertEquals("1", gateway.stream(plug, "plugseat1"));
        assertEquals(open, text(page, R.id.stateTv));
        // its own button turns it off: the page follows the plug's report
        gateway.reportItself(plug, "plugseat1", "2");
        until(() -> closed.equals(text(page, R.id.stateTv)));
        assertEquals(closed, text(page, R.id.stateTv));
    }

    @Test
    public void theMotionAndTemperatureSensorsShowWhatTheyReport() throws Exception {
        String motion = "ATARZ6A10000000000000081";
        String climate = "ATARZ8A10000000000000082";
        gateway.addSubDevice(motion, "Hall motion", "state1", "2");
        gateway.addSubDevice(climate, "Bedroom climate", "temperature1", "23.4", "humidity1", "55.4");
        Activity home = offlineHome();

        Activity page = page(home, "Hall motion");
        // state1 "2" shows the first text and the report of "1" shows the second; each is waited
        // for before it is asserted.
        until(() -> "无人经过".equals(text(page, R.id.stateTV)));
        assertEquals("无人经过", text(page, R.id.stateTV));
        gateway.reportItself(motion, "state1", "1");
        until(() -> "有人经过".equals(text(page, R.id.stateTV)));
        assertEquals("有人经过", text(page, R.id.stateTV));

        Activity thermometer = page(home, "Bedroom climate");
        // The seeded 23.4 shows as "23" and 55.4 as "55%", so the fraction is not shown; 26.2 then
        // shows as "26".
        until(() -> "23".equals(text(thermometer, R.id.temperatureTV)));
        assertEquals("55%", text(thermometer, R.id.humidityTV));
        gateway.reportItself(climate, "temperature1", "26.2");
        until(() -> "26".equals(text(thermometer, R.id.temperatureTV)));
        assertEquals("26", text(thermometer, R.id.temperatureTV));
    }

    @Test
    public void aSceneSwitchShowsItsKeysScenesAndItsPresses() throws Exception {
        String panel = "ATARS6A20000000000000091";
        // The key streams start at "0"; scene 7 is bound to key 2 only, so key 1 must show the
        // unbound text.
        gateway.addSubDevice(panel, "Bedside keys", "power1", "0", "power2", "0");
        gateway.addScene("7", "Bedtime");
        gateway.bindKeyScene(panel, "power2", "7");
        Activity page = page(offlineHome(), "Bedside keys");
        String unbound = page.getString(R.string.device_scene_switch_unlink_scene);
        until(() -> "Bedtime".equals(text(page, R.id.deviceTv2)));
        assertEquals("Bedtime", text(page, R.id.deviceTv2));
        assertEquals(unbound, text(page, R.id.deviceTv1));

        // A press on key 1, reported by the switch itself, brings a toast and no state label; the
        // toast's text is what is waited for.
        gateway.reportItself(panel, "power1", "1");
        until(() -> "按键一被触发".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("按键一被触发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSceneIsBoundToASceneSwitchKey() throws Exception {
        String key = "ATARS6A10000000000000101";
        gateway.addSubDevice(key, "Door key", "power1", "0");
        gateway.addScene("7", "Bedtime");
        Activity page = page(offlineHome(), "Door key");
        // Touching key 1's icon opens the scene picker for that key.
        touch(find(page, R.id.deviceIv1));
        Activity bind = open(DeviceAddSceneActivity.class, started(page, DeviceAddSceneActivity.class));

        RecyclerView scenes = (RecyclerView) find(bind, R.id.mRecyclerView);
        until(() -> shows(scenes, "Bedtime"));
        // Choosing a row only selects it; the binding reaches the stub only on save, after the
        // looper settles.
        row(scenes, "Bedtime").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(bind, R.id.saveBtn).performClick();
        // The stub records scene id "7" against power1, the key whose picker was opened.
        until(() -> "7".equals(gateway.keyScene(key, "power1")));
        assertEquals("7", gateway.keyScene(key, "power1"));
        until(bind::isFinishing);
        assertTrue(bind.isFinishing());
        // The page's key label follows, showing the bound scene's name.
        until(() -> "Bedtime".equals(text(page, R.id.deviceTv1)));
        assertEquals("Bedtime", text(page, R.id.deviceTv1));
    }

    @Test
    public void aLinkageIsAddedToAnS3SwitchKey() throws Exception {
        String s3 = "ATARS6A30000000000000111";
        String porch = "ATARS1Ah0000000000000021";
        // a gateway with linkage, the switch in linkage mode
        clockHub().addSubDevice(s3, "Stair keys", "flip", "1");
        gateway.addSubDevice(porch, "Porch light", "power1", "2");
        Activity home = offlineHome();
        // The home's device list is loaded, with the porch light in it, before the switch's page
        // is opened.
        until(() -> shows(home.getWindow().getDecorView(), "Porch light"));
        Activity page = page(home, "Stair keys");
        find(page, R.id.deviceIv1).performClick();
        Activity linkage = open(DeviceAddLinkageActivity.class, started(page, DeviceAddLinkageActivity.class));

        RecyclerView targets = (RecyclerView) find(linkage, R.id.mRecyclerView);
        until(() -> shows(targets, "Porch light"));
        // The row is chosen by its key text; the stub's linkage1 value, the porch light's uuid
        // joined to key 1 by a colon, shows what was saved.
        row(targets, "键一").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(linkage, R.id.saveBtn).performClick();
        until(() -> (porch + ":1").equals(gateway.stream(s3, "linkage1")));
        assertEquals(porch + ":1", gateway.stream(s3, "linkage1"));
        // The linkage screen closes on save, and key 1's label then shows the linked device's
        // name.
        assertTrue(linkage.isFinishing());
        until(() -> "Porch light".equals(text(page, R.id.deviceTv1)));
        assertEquals("Porch light", text(page, R.id.deviceTv1));
    }

    @Test
    public void aRadioRollerBlindJoinsTheGatewayByItsCode() throws Exception {
        String heard = "ATARS4A30000000000000121";
        String coded = "ATARS4A3716550ABCDEF0123";
        // The stub hears a radio device to pair, which is neither listed nor joined yet.
        gateway.pairingRadio(heard, "Roller blind");
        Activity home = offlineHome();
        find(home, R.id.add).performClick();
        Activity add = open(AddDeviceActivity.class, started(home, AddDeviceActivity.class));
        RecyclerView kinds = (RecyclerView) find(add, R.id.deviceRv);
        // A RecyclerView only binds rows near the screen, so it is scrolled 200 px at a time, at
        // most 100 times, until the kind's row exists.
        for (int i = 0; i < 100 && !shows(kinds, "卷帘电机\nRSD-AM35-10"); i++) {
            kinds.scrollBy(0, 200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        row(kinds, "卷帘电机\nRSD-AM35-10").performClick();
        Activity guide = open(AddGuidesSecondActivity.class, started(add, AddGuidesSecondActivity.class));

        // the guide asks for the code on the motor: the scanner reads it
        Intent scanner = started(guide, CaptureActivity.class);
        // Stands in for the scanner screen by handing the guide a result with the scanned code
        // under the qrcode extra.
        shadowOf(guide).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("qrcode", "RGA2ABCDEF0123"));
        Activity details = open(GatewayDetailsActivity.class, started(guide, GatewayDetailsActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The search opens the confirm screen, where the heard motor is tried before it joins.
        find(details, R.id.searchBtn).performClick();
        Activity confirm = open(ConfirmDeviceActivity.class, started(details, ConfirmDeviceActivity.class));

        // the motor the gateway heard moves when told to
        find(confirm, R.id.controlIv).performClick();
        // radioStream reads what was sent to the heard, not yet joined, motor.
        until(() -> "1".equals(gateway.radioStream("work1")));
        assertEquals("1", gateway.radioStream("work1"));
        shadowOf(Looper.getMainLooper()).idle();
        // the motor moved: the key that says so
        touch(withText(confirm.getWindow().getDecorView(), "有响应"));
        // The device joins under the uuid that the test expects from the scanned code, not under
        // the heard one.
        until(() -> gateway.hasSubDevice(coded));
        assertTrue("it joins under the code's uuid", gateway.hasSubDevice(coded));
        // Confirming closes the whole chain (confirm, details and guide), and the guide returns
        // RESULT_OK.
        until(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
        assertTrue(details.isFinishing());
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The home's list then shows the joined blind.
        until(() -> shows(home.getWindow().getDecorView(), "Roller blind"));
        assertTrue(shows(home.getWindow().getDecorView(), "Roller blind"));
    }

    @Test
    public void aKeysSceneIsUnboundByChoosingNoScene() throws Exception {
        String key = "ATARS6A10000000000000131";
        gateway.addSubDevice(key, "Door key", "power1", "0");
        gateway.addScene("7", "Bedtime");
        // Key 1 starts bound to scene 7, and the page shows its name before the picker is opened.
        gateway.bindKeyScene(key, "power1", "7");
        Activity page = page(offlineHome(), "Door key");
        until(() -> "Bedtime".equals(text(page, R.id.deviceTv1)));
        find(page, R.id.deviceIv1).performClick();
        Activity bind = open(DeviceAddSceneActivity.class, started(page, DeviceAddSceneActivity.class));

        RecyclerView scenes = (RecyclerView) find(bind, R.id.mRecyclerView);
        // Row 0 is the choice with no scene, so there must be a scene row after it as well.
        until(() -> scenes.getChildCount() > 1);
        scenes.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(bind, R.id.saveBtn).performClick();
        // Saving with no scene removes the key's binding on the stub, so keyScene gives null.
        until(() -> gateway.keyScene(key, "power1") == null);
        assertNull(gateway.keyScene(key, "power1"));
        String unbound = page.getString(R.string.device_scene_switch_unlink_scene);
        // The key's label goes back to the unbound text.
        until(() -> unbound.equals(text(page, R.id.deviceTv1)));
        assertEquals(unbound, text(page, R.id.deviceTv1));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void theCodeOfARadioDeviceTheGatewayHasIsNotAddedTwice() throws Exception {
        String coded = "ATARS4A3716550ABCDEF0123";
        // The stub already has the coded blind, so the scanned code points at a device it holds.
        gateway.addSubDevice(coded, "Roller blind", "work1", "2");
        Activity home = offlineHome();
        until(() -> shows(home.getWindow().getDecorView(), "Roller blind"));
        // The guide is opened straight from an intent with the extras the add screen would pass,
        // skipping the kind list.
        Intent intent = new Intent(home, AddGuidesSecondActivity.class).putExtra("uuidaStr", "ATARS4A3").putExtra("name", "卷帘电机");
        Activity guide = open(AddGuidesSecondActivity.class, intent);
        shadowOf(guide).receiveResult(started(guide, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("qrcode", "RGA2ABCDEF0123"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog naming the coded uuid says the gateway already has it.
        assertTrue(shows(added.getWindow().getDecorView(), "设备" + coded + "是网关已添加设备！"));
        // Drains every start the guide queued and checks that none is the details screen, so no
        // pairing begins.
        for (Intent i; (i = shadowOf(guide).getNextStartedActivity()) != null; ) {
            assertNotEquals("no pairing starts", new ComponentName(guide, GatewayDetailsActivity.class), i.getComponent());
        }
        // The dialog's positive button closes the guide with RESULT_OK.
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }
}
