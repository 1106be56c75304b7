/*
 * Binds a device through homeWith, opens DeviceRenameActivity directly with that device's id and
 * uuid extras, and fills the building, unit and door-number fields. A save without a door number
 * is refused; a full one finishes the screen, and a pull to refresh on home shows the new name.
 */
package rsd.main.lib.ncov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rsd.main.lib.center.DeviceListJobsTest.device;
import static rsd.main.lib.center.DeviceListJobsTest.homeWith;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Naming a device just added, as the add-device screen opens DeviceRenameActivity for it. */
public class DeviceRenameJobsTest extends AppJobs {

    @Test
    public void aNewDeviceIsNamedByItsDoorNumber() throws Exception {
        // device(571, …) gives the deviceId "dev571", which the DEVICE_ID extra below must match.
        Activity home = homeWith("13800000571", device(571, "ATARS1Aa00000071", "New switch", true));
        Intent intent = new Intent(home, DeviceRenameActivity.class)
                .putExtra(DeviceRenameActivity.DEVICE_ID, "dev571")
                .putExtra(DeviceRenameActivity.UUID, "ATARS1Aa");
        Activity rename = Robolectric.buildActivity(DeviceRenameActivity.class, intent).setup().get();

        ((EditText) find(rename, R.id.buildingEt)).setText("3");
        ((EditText) find(rename, R.id.unitEt)).setText("2");
        find(rename, R.id.saveTv).performClick();
        run(300);
        // Building and unit alone are not enough: the door number is required.
        assertEquals("门牌号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) find(rename, R.id.doorNumberEt)).setText("101");
        find(rename, R.id.saveTv).performClick();
        run(1000);
        assertEquals(rename.getString(R.string.label_rename_success), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isFinishing());

        ((QMUIPullRefreshLayout) find(home, rsd.main.lib.R.id.pull_to_refresh)).setToRefreshDirectly();
        run(2000);
        // The saved name joins building, unit and door number: "3" + "2" + "101" gives "32101".
        assertTrue(shows(home.getWindow().getDecorView(), "32101"));
    }
}
