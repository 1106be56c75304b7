/*
 * Checks ManageMultiControlActivity, opened either from its "My" tab row or through start. In each
 * test, base_right opens key selection, rowOf picks key rows, add asks for a group name, and the
 * result is read from the list or the latest toast. rowOf is public and is used by the other job
 * tests to click list rows. meshSwitch builds devices whose deviceId equals their uuid.
 */
package com.brirebex.smarthome.wifiapp.localservice.multicontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.switches4.SwitchesJobsTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * Multi-control groups from the "My" tab: two switches' keys joined under a name, then listed by
 * it; one key alone, or a name with the list's separators, is refused.
 */
public class MultiControlJobsTest extends AppJobs {

    /** The list row (the RecyclerView's child) that holds this view. */
    public static View rowOf(View view) {
        // Climbs until the parent is the RecyclerView, so the view passed in must lie inside a
        // list row.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A one-key switch whose device id is also its uuid (the editor finds its devices by uuid with their device id). */
    private static JsonObject meshSwitch(long feedId, String uuid, String name) {
        JsonObject d = device(feedId, uuid, name);
        // Replaces the device id that device() set with the uuid, so a lookup by uuid with the
        // device id finds the device.
        d.addProperty("deviceId", uuid);
        return d;
    }

    @Test
    public void twoKeysJoinedUnderANameAreListed() throws Exception {
        RsdCenterActivity home = home("13800000741", meshSwitch(7411, "ATARZ4A1000741", "Hall"),
                meshSwitch(7412, "ATARS1Bh000741", "Porch"));
        // centerTab5 opens the "My" tab, where the multi-control row is listed.
        find(home, R.id.centerTab5).performClick();
        run(500);
        rowOf(withText(home.getWindow().getDecorView(), "管理单联多控")).performClick();
        Activity manage = next(home, ManageMultiControlActivity.class);
        run(500);
        View decor = manage.getWindow().getDecorView();
        // base_right switches the screen to choosing keys; the wait after it lets the device list
        // load.
        find(manage, R.id.base_right).performClick();
        run(800);
        rowOf(withText(decor, "Hall")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rowOf(withText(decor, "Porch")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(manage, R.id.add));
        run(500);
        SwitchesJobsTest.editText(decor).setText("Stairs");
        withText(decor, "确定").performClick();
        // The save takes longer than the other steps, so the test waits and then still polls for
        // the new row.
        run(3000);
        until(() -> shows(find(manage, R.id.recyclerView), "Stairs"));
        assertTrue(shows(find(manage, R.id.recyclerView), "Stairs"));
    }

    @Test
    public void aGroupNeedsTwoKeysAndANameWithoutSeparators() throws Exception {
        RsdCenterActivity home = home("13800000742", meshSwitch(7421, "ATARZ4A1000742", "Hall"),
                meshSwitch(7422, "ATARS1Bh000742", "Porch"));
        ManageMultiControlActivity.start(home);
        Activity manage = next(home, ManageMultiControlActivity.class);
        run(500);
        View decor = manage.getWindow().getDecorView();
        find(manage, R.id.base_right).performClick();
        run(800);
        rowOf(withText(decor, "Hall")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Hall is chosen, so add is refused before any name is asked for.
        find(manage, R.id.add).performClick();
        run(300);
        assertEquals("请至少选择两个按键", ShadowToast.getTextOfLatestToast());

        rowOf(withText(decor, "Porch")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(manage, R.id.add).performClick();
        run(500);
        // ":" and ";" separate entries in the list, so a name containing either is refused.
        SwitchesJobsTest.editText(decor).setText("Up:Down");
        withText(decor, "确定").performClick();
        run(1000);
        assertEquals("名称不能包含特殊字符 : 或 ;", ShadowToast.getTextOfLatestToast());
        // The refused name must not show up in the list at all.
        assertFalse(shows(find(manage, R.id.recyclerView), "Up:Down"));
    }
}
