/*
 * Checks the TY BLE gateway's details screen for its main user and for a shared user. A sub-device
 * bound with pFeedId set to the gateway's feedId 9801 must show on the page, and the search button
 * must turn disabled once a search starts. A gateway bound with mainSubType 2 answers a search
 * click with a no-permission toast and leaves the button enabled.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The TY BLE gateway's page: its sub-devices, and a search for new ones, which only its main user may start. */
public class TYGatewayBleJobsTest extends AppJobs {

    @Test
    public void theBleGatewayListsItsLightsAndSearches() throws Exception {
        JsonObject light = device(9802, "ATARTaB10009802", "Desk light");
        // pFeedId points the light at the gateway's feedId, which is how the page lists it as a
        // sub-device.
        light.addProperty("pFeedId", 9801);
        Activity gateway = CurtainJobsTest.open(home("13800000980", device(9801, "ATARTWA10009801", "BLE gateway"), light),
                "ATARTWA10009801", TYGatewayDetailsActivity.class);
        View page = gateway.getWindow().getDecorView();
        until(() -> shows(page, "Desk light"));
        assertTrue(shows(page, "Desk light"));
        TextView search = (TextView) find(gateway, R.id.btn_home_title_animate_main_fragment_gateway);
        assertEquals("搜索子设备", search.getText().toString());
        touch(search);
        // The button turning disabled is the sign that a search has started.
        until(() -> !search.isEnabled());
        assertFalse(search.isEnabled());
    }

    /** A user the gateway is shared with may not search: told so, and no search starts. */
    @Test
    public void aSharedUserCannotSearch() throws Exception {
        JsonObject shared = device(9803, "ATARTWA10009803", "BLE gateway");
        // Replaces the mainSubType 1 that SlotJobsTest.device sets, giving the shared case.
        shared.addProperty("mainSubType", 2);
        Activity gateway = CurtainJobsTest.open(home("13800000983", shared), "ATARTWA10009803", TYGatewayDetailsActivity.class);
        View search = find(gateway, R.id.btn_home_title_animate_main_fragment_gateway);
        search.performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您不是管理员，没有权限操作！", ShadowToast.getTextOfLatestToast());
        // The button stays enabled because no search was started.
        assertTrue(search.isEnabled());
    }
}
