package com.brirebex.smarthome.wifiapp.device.ircdevice;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the match screen, "none of these work?" and its one choice open the brand's model
 * list, which lists the models of that brand from the IR database.
 */
public class IrModelListJobsTest extends AppJobs {

    @Test
    public void theMatchScreensOtherChoiceListsTheBrandsModels() throws Exception {
        Activity list = IrJobsTest.list("13800002602", 12602, "ATARW2A1002602");
        Activity match = IrJobsTest.match(list, 0, "海信");
        find(match, R.id.link_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Activity models = next(match, SelectModeActivity.class);
        until(() -> shows(models.getWindow().getDecorView(), "海信-2"));
        assertTrue(shows(models.getWindow().getDecorView(), "海信-1"));
    }
}
