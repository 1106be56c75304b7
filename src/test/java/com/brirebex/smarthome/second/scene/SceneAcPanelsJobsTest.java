/*
 * Opens the AC panels that a new timed scene's device action leads to, and checks what they show
 * and save. Each case builds the scene with one device through SceneEditJobsTest.newTimedScene and
 * opens the device list with SceneActionKindsJobsTest.pickDevice. startedForResult asserts which
 * panel activity was launched. The central AC cases pick rows through
 * SceneActionKindsJobsTest.pick and save. savedAction then hands the result back to the editor,
 * and the task the server stored is read. The blaster case instead reads the action straight from
 * the panel's result intent.
 */
package com.brirebex.smarthome.second.scene;

import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.Child;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.returnResult;
import static com.brirebex.smarthome.second.scene.SceneCreateJobsTest.startedForResult;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaSceneActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrJobsTest;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivityNew;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.R;

/**
 * The AC panels a new scene's action opens: the universal blaster's AC remote and the
 * central AC gateway's unit, each shown with its controls.
 */
public class SceneAcPanelsJobsTest extends AppJobs {

    @Test
    public void theUniversalBlastersAcPanelOpensForASceneAction() throws Exception {
        // The panel's title is the remote's kept name, "Study AC", not the device's name,
        // "Blaster".
        Child panel = blasterAcPanel("13800002608", 12608, "ATARW2A2002608");
        // until is given the title check, so the test goes on only once the panel has drawn its
        // top bar.
        until(() -> titled(panel.activity.getWindow().getDecorView(), "Study AC"));
        assertFalse(panel.activity.isFinishing());
        assertTrue(titled(panel.activity.getWindow().getDecorView(), "Study AC"));
        // switchLayout being shown means the panel's controls were laid out, not just its title.
        assertTrue(find(panel.activity, R.id.switchLayout).isShown());
    }

    @Test
    public void theCentralAcUnitsPanelOpensForASceneAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800002609",
                SceneActionKindsJobsTest.device(12609, "ATARWLA4002609", "Central AC"));
        Child devices = SceneActionKindsJobsTest.pickDevice(detail, "Central AC");
        // This device opens BrasaTiaSceneActivity from the device list, as startedForResult
        // asserts.
        Child panel = startedForResult(devices.activity, BrasaTiaSceneActivity.class);
        View root = panel.activity.getWindow().getDecorView();
        until(() -> titled(root, "Central AC"));
        assertFalse(panel.activity.isFinishing());
        assertTrue(titled(root, "Central AC"));
        assertTrue(find(panel.activity, R.id.switchLayout).isShown());
    }

    /** On the central AC unit's panel, power on and 26 are picked and saved as the scene's action. */
    @Test
    public void theCentralAcUnitsPickedStateIsSavedAsTheAction() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800033910",
                SceneActionKindsJobsTest.device(33910, "ATARWLA4033910", "Hall AC"));
        Child devices = SceneActionKindsJobsTest.pickDevice(detail, "Hall AC");
        Child panel = startedForResult(devices.activity, BrasaTiaSceneActivity.class);
        // rows and picked are paired by index; each pick opens that row's list, chooses the entry
        // and returns the result to the panel.
        int[] rows = {R.id.switchLayout, R.id.tempLayout};
        int[] picked = {0, 10}; // 开, and 26 of 16-30
        for (int i = 0; i < 2; i++) {
            SceneActionKindsJobsTest.pick(panel, rows[i], picked[i]);
        }
        touch(find(panel.activity, R.id.saveBtn));
        String action = SceneActionKindsJobsTest.savedAction(detail, devices, panel, "Warm hall").action;
        // Both entries must be in the saved JSON. Entry 0 of the switch list is stored as power
        // "1", and entry 10 of the temperature list as "26".
        for (String set : new String[] {"\"power\",\"current_value\":\"1\"", "\"tem\",\"current_value\":\"26\""}) {
            assertTrue(action, action.contains("\"stream_id\":" + set));
        }
    }

    /** A unit that has reported no mode yet: its mode list opens, and the mode picked is saved. */
    @Test
    public void aCentralAcUnitWithNoModeTakesAPickedMode() throws Exception {
        Activity detail = SceneEditJobsTest.newTimedScene("13800045702",
                SceneActionKindsJobsTest.device(45702, "ATARWLA4045702", "Den AC"));
        Child devices = SceneActionKindsJobsTest.pickDevice(detail, "Den AC");
        Child panel = startedForResult(devices.activity, BrasaTiaSceneActivity.class);
        SceneActionKindsJobsTest.pick(panel, R.id.switchLayout, 0); // 开
        // The list position and the stored value differ: position 1 is saved as mode "2", as
        // asserted below.
        SceneActionKindsJobsTest.pick(panel, R.id.modeLayout, 1); // 除湿
        touch(find(panel.activity, R.id.saveBtn));
        String action = SceneActionKindsJobsTest.savedAction(detail, devices, panel, "Dry den").action;
        assertTrue(action, action.contains("\"stream_id\":\"mode\",\"current_value\":\"2\""));
    }

    /** Whether the screen's top bar shows this title. */
    private static boolean titled(View view, String title) {
        // contentEquals compares the text as a CharSequence, so the match does not depend on
        // getText returning a String. The search is depth-first over the whole tree and stops at
        // the first match.
        if (view instanceof QMUIQQFaceView && title.contentEquals(((QMUIQQFaceView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (titled(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    /** The universal blaster's AC panel, its state kept under a name, hands the scene its action with the state's code. */
    @Test
    public void theUniversalBlastersAcPanelAddsItsAction() throws Exception {
        Child panel = blasterAcPanel("13800002633", 12633, "ATARW2A2002633");
        // Save and naming sit inside the until block, so they are repeated until the panel
        // finishes. Each round taps save again and fills in whatever name dialog is newest.
        until(() -> {
            touch(find(panel.activity, R.id.saveBtn));
            // the name dialog (the panel's loading tip shows too)
            AlertDialog name = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(dialog -> dialog instanceof AlertDialog).reduce((a, b) -> b).get();
            SceneCreateJobsTest.editText(name.getWindow().getDecorView()).setText("AC on");
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return panel.activity.isFinishing();
        });
        assertTrue(panel.activity.isFinishing());
        // The action is taken from the panel's result intent under "deviceAction", before any
        // scene is saved.
        SceneEditCell.DeviceAction action = shadowOf(panel.activity).getResultIntent().getParcelableExtra("deviceAction");
        // sendcontrol1 with 38 kHz, then the header of code set 201 (kk/IrRemoteController.xml), in hex
        assertTrue(action.action, action.action.contains("\"stream_id\":\"sendcontrol1\",\"current_value\":\"9470,1770,bb8,"));
    }

    /** A new timed scene's action on the blaster's AC remote "Study AC": its panel, open. */
    static Child blasterAcPanel(String phone, long feedId, String uuid) throws Exception {
        // The device gets its deviceId from device(), its lowercase name plus "-1": "Blaster"
        // becomes "blaster-1". This matches the device id the AC remote is kept under below, with
        // code set "201".
        Activity detail = SceneEditJobsTest.newTimedScene(phone,
                SceneActionKindsJobsTest.device(feedId, uuid, "Blaster"));
        IrJobsTest.acRemoteKept("blaster-1", "Study AC", "201");
        Child devices = SceneActionKindsJobsTest.pickDevice(detail, "Blaster");
        Child remotes = startedForResult(devices.activity, SceneActionInfraredActivity.class);
        RecyclerView list = (RecyclerView) find(remotes.activity, R.id.recyclerView);
        // The remote list fills after the screen opens, so the test waits for at least one row.
        // Row 0 is then the kept "Study AC" remote.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        touch(list.getChildAt(0));
        // The AC panel is started from the remote list, and the Child returned lets callers finish
        // it and read its result.
        return startedForResult(remotes.activity, KKACActivityNew.class);
    }
}
