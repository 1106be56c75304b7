/*
 * Takes a plug's timer list through its whole life on the phone. A save with no task is refused.
 * An action, a 07:30 time and two days are then filled in and saved, and the row appears on the
 * plug's screen. Opening that row gives the same edit screen, whose delete menu empties the list.
 * A second case checks that the add key of the Zigbee plug starts nothing and only shows the
 * failure message.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.anim.ResourceIds;
import app.anim.StringRes2;
import rsd.main.lib.R;

/** A plug's timers: added from its screen, listed there, opened from the list and deleted. */
public class DeviceTimerJobsTest extends AppJobs {

    @Test
    public void aTimerAddedToThePlugIsListedAndDeleted() throws Exception {
        Activity plug = open(home("13800004501", device(4501, "ATARW1A1004501", "Desk plug")), "ATARW1A1004501");
        // The list is taken before the add screen opens, so the checks after save and after delete
        // read the plug screen's own list.
        View list = find(plug, ResourceIds.deviceSetTimerRv);

        find(plug, ResourceIds.addTimerIv).performClick();
        Activity add = next(plug, DeviceSetTimerActivity.class);
        run(300);
        find(add, R.id.saveTv).performClick();
        run(300);
        // Saving with no task filled in keeps the screen open and shows the missing-parameters
        // message.
        assertEquals("参数不全，请至少添加一个任务！", ShadowToast.getTextOfLatestToast());

        Spinner action = (Spinner) find(add, R.id.spinner1);
        action.setSelection(1);   // 开
        // Robolectric's spinner reports a selection at once (Android's at its next layout), so the
        // row that rebinds would report its own selection to this listener inside the list's layout
        action.setOnItemSelectedListener(null);
        run(300);
        find(add, R.id.textView2).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7 and 30 come back in the list as "07:30", the text waited for below.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
        find(add, R.id.day1).performClick();
        // Each day toggle is settled on the main looper before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        find(add, R.id.day3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(add, R.id.saveTv).performClick();
        until(add::isFinishing);
        assertTrue(add.isFinishing());
        until(() -> shows(list, "07:30"));
        assertTrue(shows(list, "07:30"));

        // The plug had no timers before, so child 0 is the one just saved.
        View row = ((RecyclerView) list).getChildAt(0);
        assertNotNull(row);
        row.performClick();
        Activity edit = next(plug, DeviceSetTimerActivity.class);
        run(300);
        shadowOf(edit).clickMenuItem(R.id.delete);
        until(edit::isFinishing);
        run(500);
        assertFalse(shows(list, "07:30"));
        // A count of zero shows that the deleted timer was the only entry, not just that its text
        // is hidden.
        assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void aZigbeePlugTakesNoTimerFromThePhone() throws Exception {
        Activity plug = open(home("13800004503", device(4503, "ATARZ1A1004503", "Hall plug")), "ATARZ1A1004503");
        find(plug, ResourceIds.addTimerIv).performClick();
        // No started activity means the add screen never opened for this plug.
        assertNull(shadowOf(plug).getNextStartedActivity());
        assertEquals(plug.getString(StringRes2.zigbee_save_failure), ShadowToast.getTextOfLatestToast());
    }
}
