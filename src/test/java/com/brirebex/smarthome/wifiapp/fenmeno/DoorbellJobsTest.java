package com.brirebex.smarthome.wifiapp.fenmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.main.FenmeNoDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.CatEyeCloud;
import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.RsdCenterActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;

/** The cat-eye doorbell: its page from home, binding, settings, calls and records. */
public class DoorbellJobsTest extends AppJobs {

    /** A doorbell as the account's device list has it: its uuid ends in its name on the doorbell cloud. */
    static JsonObject doorbell(long feedId, String name, String user) {
        JsonObject d = DeviceListJobsTest.device(feedId, "ATARW3A1" + name, name, true);
        d.addProperty("directuser", user);
        return d;
    }

    /** Home of a new user whose doorbell is bound on both clouds, and the doorbell's page opened from it. */
    static Activity page(String phone, String bid, String name) throws Exception {
        CatEyeCloud.bind(phone, bid, name);
        RsdCenterActivity home = (RsdCenterActivity) DeviceListJobsTest.homeWith(phone, doorbell(Long.parseLong(phone.substring(7)), name, phone));
        assertTrue(home.toDeviceAct("ATARW3A1" + name));
        Activity page = next(home, FenmeNoDeviceActivity.class);
        run(300);
        return page;
    }

    static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDoorbellPageShowsItsDetailRestartsItAndDeletesIt() throws Exception {
        Activity page = page("13800001501", "SN1501", "door1501");

        shadowOf(page).clickMenuItem(R.id.action_detail);
        Dialog detail = ShadowDialog.getLatestDialog();
        SlotJobsTest.until(() -> message(detail).contains("电量：80%"));
        assertTrue(message(detail), message(detail).contains("ID：door1501"));
        detail.dismiss();

        shadowOf(page).clickMenuItem(R.id.action_restart_device);
        confirm();
        SlotJobsTest.until(() -> "重启远端设备成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重启远端设备成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CatEyeCloud.get("SN1501").restarts);

        shadowOf(page).clickMenuItem(R.id.action_delete);
        confirm();
        SlotJobsTest.until(page::isFinishing);
        assertTrue(page.isFinishing());
        SlotJobsTest.until(() -> CatEyeCloud.of("13800001501").isEmpty());
        assertTrue(CatEyeCloud.of("13800001501").isEmpty());
    }
}
