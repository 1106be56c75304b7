package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import cloud.AddDevicePaths;
import cloud.VoicePaths;
import rsd.main.lib.R;

/**
 * On the IO/485 gateway's screen an input-type sub-device (a one-key sticker) is added:
 * its type picked from the menu, its channel and trigger from the next dialog; the gateway binds
 * the sub-device in pairing and it joins the gateway's grid.
 */
public class GatewayIO485JobsTest extends AppJobs {

    @Test
    public void anInputTypeSubDeviceIsAdded() throws Exception {
        Activity screen = open(home("13800002607", device(12607, "ATARWZAa002607", "IO gateway")), "ATARWZAa002607");
        AddDevicePaths.subDeviceInPairing(AppApplication.getInstance().getLoginName(), "ATARZ9A1002607");
        View root = screen.getWindow().getDecorView();
        find(screen, R.id.tv_search).performClick();
        until(() -> shows(root, "随意贴一键"));
        pick(withText(root, "随意贴一键"));
        until(() -> shows(root, "请选择通道和触发方式"));
        root.findViewById(R.id.view_dialogx_bottom_menu_item_20).performClick();
        root.findViewById(R.id.view_dialogx_bottom_menu_item_32).performClick();
        withText(root, "确定").performClick();
        // input type 1, model 11, channel IO2, trigger double click
        String selection = String.valueOf((1 << 24) | (11 << 16) | (2 << 8) | 3);
        until(() -> selection.equals(VoicePaths.sent("13800002607", 12607, "joinnetwork1")));
        assertEquals(selection, VoicePaths.sent("13800002607", 12607, "joinnetwork1"));
        RecyclerView grid = (RecyclerView) find(screen, R.id.recyclerView);
        until(() -> shows(grid, "随意贴一键"));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue("the row is named by its type", shows(grid, "随意贴一键"));
        BooleanSupplier cached = () -> AppApplication.getInstance().getDeviceCache().getDevicesBySeries(null).stream()
                .anyMatch(d -> d.deviceInfo.pFeedId() == 12607 && "ATARZ9A1002607".equals(d.deviceInfo.uuid()));
        until(cached);
        assertTrue(cached.getAsBoolean());
    }

    /** The menu's row holding this text, picked as a tap on it does. */
    private static void pick(View text) {
        View row = text;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) row.getParent();
        menu.performItemClick(row, menu.getPositionForView(row), 0);
    }
}
