/*
 * Opens the AC centre after its cloud reports one unit's state, opens that unit's page from the
 * grid, turns the unit on and renames it through the menu's dialog. Each change is checked on the
 * unit's page and then again on the centre's side: the cached state3 string for power, and the
 * grid for the name.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cloud.AppliancePaths;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** The AC centre opened from home lists the units it reports; a unit turns on and takes a new name. */
public class AirControlCenterJobsTest extends AppJobs {

    @Test
    public void aUnitTurnsOnAndIsRenamed() throws Exception {
        RsdCenterActivity home = home("13800000851", device(8051, "ATARWLA1000851", "Centre"));
        // The reported state3 string holds dash-separated fields; turning the unit on is expected
        // to change only its second field, from 0 to 1.
        AppliancePaths.report("13800000851", 8051, "state3", "0-0-2-26-0");
        Activity screen = SlotJobsTest.open(home, "ATARWLA1000851");
        RecyclerView grid = (RecyclerView) find(screen, R.id.recyclerView);
        // The grid is filled from the report, so the unit's label must appear before its row is
        // touched.
        until(() -> withText(grid, "地址03") != null);
        touch(find(screen, R.id.swipeRefreshLayout));
        touch(grid.findViewById(R.id.itemView));
        Activity item = next(screen, AirControlCenterItemActivity.class);
        View power = find(item, R.id.powerIcon);
        assertEquals(false, power.isSelected());
        touch(find(item, R.id.powerBtn));
        until(power::isSelected);
        assertTrue(power.isSelected());
        // Compared with the reported string, only the second field has changed.
        assertEquals("0-1-2-26-0", value(8051L, "state3"));
        // Clicks the menu item on the activity's shadow, and idling lets the rename dialog show
        // before it is read as the latest dialog.
        shadowOf(item).clickMenuItem(R.id.action_rename);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("Study");
        touch(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> "Study".contentEquals(item.getTitle()));
        assertEquals("Study", item.getTitle().toString());
        // The new name must reach the centre's grid as well as the unit's title.
        until(() -> withText(grid, "Study") != null);
        assertTrue(shows(grid, "Study"));
    }
}
