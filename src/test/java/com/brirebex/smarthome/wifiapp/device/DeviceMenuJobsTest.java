/*
 * Walks a device screen's top-bar menu: menu opens it and clicks the row with a label, listIn
 * finds the first ListView in the window, and refresh pulls the home list so it reloads from the
 * cloud. One long test runs rename, notifications, firmware check and delete in that order,
 * because later steps rely on earlier ones: the second firmware check follows the update, and the
 * delete is confirmed by the renamed name vanishing. Other tests cover the diagnostics screen's
 * MQTT switch and the administrator named on a device another account shares.
 */
package com.brirebex.smarthome.wifiapp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.center.DeviceListJobsTest.device;
import static rsd.main.lib.center.DeviceListJobsTest.homeWith;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.localservice.runningstate.DeviceRunningStateActivity;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.AppliancePaths;
import cloud.CloudStub;
import cloud.DevicePaths;

/** The device screen's menu: rename, notifications, firmware, delete, diagnostics, the administrator. */
public class DeviceMenuJobsTest extends AppJobs {

    /** Opens the top bar's menu and picks the entry with this label. */
    private static void menu(Activity device, String label) throws InterruptedException {
        // The more button opens the menu; the looper runs so its list exists before it is
        // searched.
        find(device, R.id.qmui_topbar_more_horiz).performClick();
        run(300);
        // The list is looked for in the activity's own window tree, and only rows it has laid out
        // as children are checked.
        ListView list = listIn(device.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), label)) {
                // performItemClick sends the row's position as both position and id, the way a tap
                // on that row would reach the list's listener.
                list.performItemClick(list.getChildAt(i), i, i);
                run(800);
                return;
            }
        }
        // A label missing from the menu fails here by name instead of as a null further on.
        throw new AssertionError("no menu entry " + label);
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static void refresh(Activity home) throws InterruptedException {
        ((QMUIPullRefreshLayout) find(home, rsd.main.lib.R.id.pull_to_refresh)).setToRefreshDirectly();
        run(2000);
    }

    @Test
    public void theDeviceMenuRenamesSwitchesNotificationsUpgradesAndDeletes() throws Exception {
        Activity home = homeWith("13800000551", device(551, "ATART4A200000051", "Door sensor", true));
        // The firmware versions are set before the reload, so the device carries version 1.0.0
        // when its screen opens.
        DevicePaths.firmware("13800000551", 551, "1.0.0", "1.1.0");
        refresh(home);
        Activity device = DeviceJobsTest.open(home, "Door sensor");
        run(500);
        View screen = device.getWindow().getDecorView();

        menu(device, "修改名称");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) DeviceJobsTest.firstOf(rename, EditText.class)).setText("Front door");
        withText(rename, device.getString(R.string.ok)).performClick();
        run(1000);
        assertEquals(device.getString(R.string.label_rename_success), ShadowToast.getTextOfLatestToast());
        refresh(home);
        assertTrue(shows(home.getWindow().getDecorView(), "Front door"));

        menu(device, "关闭通知");
        // Each toggle's toast is the matching string plus a fixed suffix, so turning off then on
        // checks both outcomes.
        assertEquals(device.getString(R.string.unrecrivepush) + "成功！", ShadowToast.getTextOfLatestToast());
        menu(device, "开启通知");
        assertEquals(device.getString(R.string.recrivepush) + "成功！", ShadowToast.getTextOfLatestToast());

        menu(device, "检查软件更新");
        assertTrue(shows(screen, "设备程序最新版本为（1.1.0），是否更新？"));
        withText(screen, "更新").performClick();
        run(1000);
        // the device reports the new version once upgraded
        menu(device, "检查软件更新");
        // After the update the check shows version 1.1.0 as already current, not the offer seen
        // before the update.
        assertTrue(shows(screen, "设备程序版本（1.1.0）已经是最新版本，不需要更新！"));
        withText(screen, device.getString(R.string.ok)).performClick();
        run(300);

        menu(device, "删除");
        withText(screen, device.getString(R.string.ok)).performClick();
        run(1000);
        // Deleting closes the device screen, and the home list no longer shows the renamed name
        // after a reload.
        assertTrue(device.isFinishing());
        refresh(home);
        assertFalse(shows(home.getWindow().getDecorView(), "Front door"));
    }

    @Test
    public void theDiagnosticsScreenSwitchesTheDevicesMqtt() throws Exception {
        Activity home = homeWith("13800000591", device(591, "ATARS1Bh00000091", "Porch light", true));
        Activity device = DeviceJobsTest.open(home, "Porch light");
        run(500);

        menu(device, "设备运行信息");
        Activity diagnostics = next(device, DeviceRunningStateActivity.class);
        run(300);
        ImageView mqtt = (ImageView) find(diagnostics, R.id.mqttIv);
        // The icon is checked by the resource it was built from: closed before the touch, open
        // after it.
        assertEquals(R.drawable.deviceset_use_close, shadowOf(mqtt.getDrawable()).getCreatedFromResId());
        touch(mqtt);
        run(1500);
        assertEquals(R.drawable.deviceset_use_open, shadowOf(mqtt.getDrawable()).getCreatedFromResId());
        // a power-on time the device reports as no number is shown as it is
        AppliancePaths.report("13800000591", 591, "powerOntime", "unknown");
        run(500);
        assertEquals("unknown", ((TextView) find(diagnostics, R.id.powerTimeTv)).getText().toString());
    }

    @Test
    public void aSharedDeviceNamesItsAdministrator() throws Exception {
        register("13800000561", "secret55");
        // The owner account registers and binds the device; a second copy of the same device,
        // marked shared, is what the other account's home gets.
        CloudStub.bindDevice("13800000561", device(561, "ATARS1Aa00000061", "Shared switch", true));
        JsonObject shared = device(561, "ATARS1Aa00000061", "Shared switch", true);
        shared.addProperty("mainSubType", 2);
        Activity home = homeWith("13800000562", shared);
        Activity device = DeviceJobsTest.open(home, "Shared switch");
        run(500);

        menu(device, "管理员");
        // The administrator line is the formatted string filled with the owner's phone, not the
        // viewing account's.
        assertTrue(shows(device.getWindow().getDecorView(), device.getString(R.string.zll_admin_phone, "13800000561")));
    }
}
