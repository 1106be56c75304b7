package com.brirebex.smarthome.wifiapp.fenmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.BindFenmeNoFailHelpActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.bind.DeviceBindFenmeNoActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.main.FenmeNoDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowToast;

import cloud.CatEyeCloud;
import java.time.Duration;

import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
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

    /** Clicks the shown row of a list that shows this text, scrolling to it first. */
    static void clickRow(View v, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && withText(row.itemView, text) != null) {
                    row.itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    return;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickRow(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** From home on the home Wi-Fi: add a device, the cat-eye RSD-MY001W; the bind screen once its client is logged in. */
    static Activity bindScreen(String phone) throws Exception {
        Activity home = DeviceListJobsTest.homeWith(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        clickRow(add.getWindow().getDecorView(), "家居安防");
        clickRow(add.getWindow().getDecorView(), "智能猫眼RSD-MY001W");
        Activity bind = next(add, DeviceBindFenmeNoActivity.class);
        run(300);
        find(bind, R.id.stepBtn1).performClick();
        ((EditText) find(bind, R.id.wifiPwdEt)).setText("wifi-pass");
        find(bind, R.id.stepBtn2).performClick();
        find(bind, R.id.stepBtn31).performClick();
        find(bind, R.id.stepBtn32).performClick();
        return bind;
    }

    @Test
    public void aDoorbellThatReadsTheQrCodeIsBoundToTheAccount() throws Exception {
        CatEyeCloud.doorbell("SN1502", "SN1502");
        Activity bind = bindScreen("13800001502");
        assertTrue(find(bind, R.id.step33View).isShown());

        CatEyeCloud.scan("SN1502", "13800001502");
        SlotJobsTest.until(() -> find(bind, R.id.step4SView).isShown());
        assertTrue(find(bind, R.id.step4SView).isShown());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CatEyeCloud.of("13800001502").size());
    }

    @Test
    public void aBindTheDoorbellNeverAnsweredFailsAndOffersTheHelp() throws Exception {
        Activity bind = bindScreen("13800001503");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(find(bind, R.id.step4FView).isShown());
        find(bind, R.id.tipsTv4FHelp).performClick();
        next(bind, BindFenmeNoFailHelpActivity.class);
    }
}
