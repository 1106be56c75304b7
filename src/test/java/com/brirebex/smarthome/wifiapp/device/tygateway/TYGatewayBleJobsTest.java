package com.brirebex.smarthome.wifiapp.device.tygateway;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The TY BLE gateway's page (issue 9, job 8): its sub-devices, and a search for new ones. */
public class TYGatewayBleJobsTest extends AppJobs {

    @Test
    public void theBleGatewayListsItsLightsAndSearches() throws Exception {
        JsonObject light = device(9802, "ATARTaB10009802", "Desk light");
        light.addProperty("pFeedId", 9801);
        Activity gateway = CurtainJobsTest.open(home("13800000980", device(9801, "ATARTWA10009801", "BLE gateway"), light),
                "ATARTWA10009801", TYGatewayDetailsActivity.class);
        View page = gateway.getWindow().getDecorView();
        until(() -> shows(page, "Desk light"));
        assertTrue(shows(page, "Desk light"));
        View search = find(gateway, R.id.btn_home_title_animate_main_fragment_gateway);
        search.performClick();
        until(() -> !search.isEnabled());
        assertFalse(search.isEnabled());
    }
}
