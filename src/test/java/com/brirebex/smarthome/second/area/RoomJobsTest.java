/*
 * Adds, renames and deletes a room through the screens, the way a user does. It builds a home with
 * one lamp whose ext3 begins with a preset room's name. It opens the room list from the home popup
 * menu, saves that preset and renames it to "Hallway". Refreshing home then shows the lamp's zone
 * as the new name. Finally a long press and the delete mark remove the room. Each step waits with
 * run and looks up views by id or shown text before acting.
 */
package com.brirebex.smarthome.second.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.center.DeviceListJobsTest.device;
import static rsd.main.lib.center.DeviceListJobsTest.homeWith;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rooms from the home menu: add one, rename it (its devices move along), delete it. */
public class RoomJobsTest extends AppJobs {

    /**
     * Depth-first search that returns v itself when v is a ListView, or else the first ListView
     * among its descendants; it returns null when there is none. The popup's content view is a
     * container, so the list must be found inside it.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void aRoomIsAddedRenamedWithItsDevicesAndDeleted() throws Exception {
        JsonObject lamp = device(581, "ATARS1Aa00000081", "Hall lamp", true);
        // The text before the separator is the room name the preset carries, which links the lamp
        // to the room that is added next.
        lamp.addProperty("ext3", "玄关@#!#@/userupload/20170209/zone_icon_entrance.png");
        Activity home = homeWith("13800000581", lamp);

        find(home, rsd.main.lib.R.id.moreIv).performClick();
        run(300);
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position 1 is the menu's second entry, and next asserts that it opens AreaListActivity.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Activity rooms = next(home, AreaListActivity.class);
        run(300);

        // add: the preset 玄关, as the device's room is named
        find(rooms, R.id.topRightButton).performClick();
        Activity presets = next(rooms, AreaAddFirstActivity.class);
        RecyclerView grid = (RecyclerView) find(presets, R.id.recycler_view);
        run(300);
        // The grid's second cell is the preset whose name the lamp's ext3 begins with; the later
        // check for that name on the room list depends on this position.
        grid.getChildAt(1).performClick();
        Activity detail = next(presets, AreaDetailActivity.class);
        find(detail, R.id.saveBtn).performClick();
        run(1000);
        // The detail screen closes only after the save has gone through, so a failed save shows up
        // here.
        assertTrue(detail.isFinishing());
        run(300);
        assertTrue(shows(rooms.getWindow().getDecorView(), "玄关"));

        // rename: the lamp moves to the renamed room
        RecyclerView list = (RecyclerView) find(rooms, R.id.recyclerView);
        // withText returns the text view itself, so the loop climbs to the list's direct child,
        // the row that holds the click handler.
        View row = withText(list, "玄关");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        detail = next(rooms, AreaDetailActivity.class);
        ((EditText) find(detail, R.id.nameEt)).setText("Hallway");
        find(detail, R.id.saveBtn).performClick();
        run(1500);
        assertTrue(detail.isFinishing());
        assertTrue(shows(rooms.getWindow().getDecorView(), "Hallway"));
        ((QMUIPullRefreshLayout) find(home, rsd.main.lib.R.id.pull_to_refresh)).setToRefreshDirectly();
        run(2000);
        // The name text's parent is the lamp row, which also holds zoneTv.
        View lampRow = (View) withText(home.getWindow().getDecorView(), "Hall lamp").getParent();
        assertEquals("Hallway", ((TextView) lampRow.findViewById(rsd.main.lib.R.id.zoneTv)).getText().toString());

        // delete: long press to edit, the room's delete mark, confirm
        list.getChildAt(0).performLongClick();
        run(300);
        list.getChildAt(0).findViewById(R.id.deleteIv).performClick();
        run(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // touch on the dialog's confirm text sends the delete; the list is checked after the wait.
        touch(withText(confirm.getWindow().getDecorView(), "确定"));
        run(1500);
        assertFalse(shows(rooms.getWindow().getDecorView(), "Hallway"));
    }
}
