/*
 * Walks a blaster's add-remote flow end to end: from the blaster's list through the type and brand
 * pickers into the match screen, where each press of the match key sends a candidate code and "it
 * responds" moves on to the next key. Once two keys respond, the common control page opens, and
 * its central button asks for a name. Saving that name lists the remote on the blaster and stores
 * the chosen brand, which is read back through the cached API service. The until polls let
 * code-set loading and cloud replies settle before each check.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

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

import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.kk.KKBrandSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceMatchActivity;
import com.brirebex.smarthome.wifiapp.kk.KKDeviceTypeSelectActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a blaster whose remotes come from the bundled code sets: a TV brand's first
 * set matched key by key (its codes from kk/IrRemoteController.xml), then kept from its control page
 * with the brand chosen.
 */
public class KKMatchJobsTest extends AppJobs {

    @Test
    public void aTvCodeSetIsMatchedKeyByKey() throws Exception {
        Activity list = IrJobsTest.list("13800001011", 10011, "ATARW2A2001011");
        find(list, R.id.fab).performClick();
        Activity types = next(list, KKDeviceTypeSelectActivity.class);
        withText(types.getWindow().getDecorView(), "TV").performClick();
        Activity brands = next(types, KKBrandSelectActivity.class);
        until(() -> shows(brands.getWindow().getDecorView(), "海信"));
        ((View) withText(brands.getWindow().getDecorView(), "海信").getParent()).performClick();
        Activity match = next(brands, KKDeviceMatchActivity.class);
        // the power key of set 101 (38 kHz; 9000, 4500, 560 ... µs), once its codes are read
        String power = "9470,2328,1194,230,230,230,69a,230";
        // The match key is pressed again and again because the code set may not be read yet; a
        // press counts only once the blaster's last code is exactly the power code.
        until(() -> {
            find(match, R.id.kk_match).performClick();
            return power.equals(IrJobsTest.sent(10011));
        });
        assertEquals(power, IrJobsTest.sent(10011));
        find(match, R.id.kk_hasResponse).performClick();
        // Idling the main looper lets the match screen move to its next key before the loop below
        // presses match again.
        shadowOf(Looper.getMainLooper()).idle();
        // This second code differs from the power code after its first three values, so equality
        // here shows the screen moved on rather than resending power.
        until(() -> {
            find(match, R.id.kk_match).performClick();
            return "9470,2328,1194,230,69a,230,230,230".equals(IrJobsTest.sent(10011));
        });
        assertEquals("9470,2328,1194,230,69a,230,230,230", IrJobsTest.sent(10011));
        // A second "it responds" completes the match and opens the control page.
        find(match, R.id.kk_hasResponse).performClick();
        // kept under a name: the blaster lists it
        Activity control = next(match, KKCommonDeviceActivity.class);
        // Gives the control page time to settle before its central button is used.
        run(500);
        find(control, R.id.central_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The central button opens a name dialog, taken here as the latest dialog.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText)).setText("Bedroom TV");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list updates asynchronously, so the test waits for the name before checking the
        // first recycler row.
        until(() -> shows(list.getWindow().getDecorView(), "Bedroom TV"));
        assertTrue(shows(IrJobsTest.item(list, R.id.recyclerView, 0), "Bedroom TV"));
        // A blocking read of device "dev10011" through the cached API service shows the kept
        // remote carries the brand picked earlier.
        assertEquals("海信", AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getVirDev(new GetVirtualDevListRequest("dev10011", AppApplication.getInstance().getToken()))
                .toBlocking().single().resultlist.get(0).brand);
    }
}
