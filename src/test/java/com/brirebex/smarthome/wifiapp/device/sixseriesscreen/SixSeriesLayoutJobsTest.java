/*
 * Drives the six-series screen's layout tab and a four-series panel's sync screen through their
 * real activities. Each test starts from a fresh account with its devices bound by
 * SlotJobsTest.home. The shared helper addFirstLayout switches the pager to the layout tab, adds
 * the grid's first layout and waits until the screen's list shows it. It returns the grid activity
 * so a caller can check that the grid closed. The sync test reads the saved page profile back
 * through the app's cached API service instead of reading it from the screen.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static com.brirebex.smarthome.wifiapp.localservice.multicontrol.MultiControlJobsTest.rowOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.base.entity.http.GetSpadX6ProfileResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.fourseriesscreen.FourSeriesScreenSyncActivity;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config.SixSeriesScreenLayoutConfigActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * The six-series screen's layout tab: a page layout added from its grid is saved and listed; a
 * four-series panel's sync screen saves the switches picked for it as its page profile.
 */
public class SixSeriesLayoutJobsTest extends AppJobs {

    /** The screen's layout tab, where the grid's first layout (屏幕布局1) is added; the adding screen. */
    private static Activity addFirstLayout(Activity screen) throws Exception {
        run(1000);
        // at once: Robolectric's clock, which a smooth scroll waits on, stands still
        ((ViewPager) find(screen, R.id.viewPager)).setCurrentItem(1, false);
        // Page index 1 is the tab that holds the add button and the layout list.
        run(800);
        find(screen, R.id.add_button).performClick();
        // next gives back the activity that the click started, here the layout grid.
        Activity config = next(screen, SixSeriesScreenLayoutConfigActivity.class);
        run(800);
        // The grid's first cell is the layout that is then listed as 屏幕布局1; picking it also
        // finishes the grid, which the first test checks with isFinishing.
        touch(((ViewGroup) find(config, R.id.recyclerView)).getChildAt(0));
        run(1500);
        // The list is looked up on the screen, not the grid, because the grid has closed by now.
        View layouts = find(screen, R.id.recycler_view);
        // until gives up without failing after 150 steps of 100 ms, so a layout that never appears
        // only fails in a caller's later assertion.
        until(() -> shows(layouts, "屏幕布局1"));
        return config;
    }

    /**
     * The second check is the one that fails if the wait in addFirstLayout timed out.
     */
    @Test
    public void aLayoutAddedFromTheGridIsListed() throws Exception {
        RsdCenterActivity home = home("13800000762", device(7621, "ATARWBA8000762", "Screen"));
        assertTrue(home.toDeviceAct("ATARWBA8000762"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        Activity config = addFirstLayout(screen);
        assertTrue(config.isFinishing());
        assertTrue(shows(find(screen, R.id.recycler_view), "屏幕布局1"));
    }

    /** A listed page opened to edit: its key, touched, asks device or scene, and 确定 lists the devices to bind. */
    @Test
    public void aPagesKeyOpensTheDevicesToBind() throws Exception {
        // The lamp is bound next to the screen so that the device list for the key binding has an
        // entry to show.
        RsdCenterActivity home = home("13800041404", device(41404, "ATARWBA8041404", "Screen"),
                device(41405, "ATARZ4A1041405", "Lamp"));
        assertTrue(home.toDeviceAct("ATARWBA8041404"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        addFirstLayout(screen);
        // Tapping the listed layout opens the same config activity class again, this time on that
        // page.
        touch(withText(find(screen, R.id.recycler_view), "屏幕布局1"));
        Activity edit = next(screen, SixSeriesScreenLayoutConfigActivity.class);
        run(500);
        touch(find(edit, R.id.tv_tap3));
        // The choice appears in a dialog that has its own window, so it is read through
        // Robolectric's record of the latest dialog and not through the activity's views.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "设备") && shows(dialog, "场景"));
        // The dialog is confirmed without touching either option; the device list appearing
        // afterwards is what the test checks.
        touch(withText(dialog, "确定"));
        run(800);
        View devices = find(edit, R.id.my_recycler_view);
        assertTrue(devices.isShown());
        assertTrue(shows(devices, "Lamp"));
    }

    @Test
    public void aFourSeriesPanelSyncsThePickedSwitch() throws Exception {
        Activity panel = open(home("13800000763", device(7631, "ATARWBAc000763", "Panel"),
                device(7632, "ATARZ4A1000763", "Lamp")), "ATARWBAc000763");
        find(panel, R.id.syncButton).performClick();
        Activity sync = next(panel, FourSeriesScreenSyncActivity.class);
        run(1500);
        // The click goes to the row that holds the lamp's name, not to the text view itself.
        rowOf(withText(sync.getWindow().getDecorView(), "Lamp")).performClick();
        // Idling the main looper runs the work the pick posted before save reads the selection.
        shadowOf(Looper.getMainLooper()).idle();
        find(sync, R.id.saveBtn).performClick();
        run(1000);
        // The profile is fetched with the panel's feedId 7631 as a string, and the call blocks
        // until the single response arrives.
        GetSpadX6ProfileResponse saved = AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .getSpadX6Profile(AppApplication.getInstance().getToken(), "7631").toBlocking().single();
        // The pages list is the failure message, so a failing run shows what was saved.
        assertTrue(saved.profile.pages.toString(), saved.profile.pages.size() > 0);
        // Serialising the whole profile and searching it for the lamp's uuid shows that the pick
        // was saved, whatever shape the pages take.
        assertTrue(new com.google.gson.Gson().toJson(saved.profile).contains("ATARZ4A1000763"));
    }
}
