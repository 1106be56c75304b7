package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config.SixSeriesScreenLayoutConfigActivity;

import org.junit.Test;

import rsd.main.lib.center.RsdCenterActivity;

/** The six-series screen's layout tab: a page layout added from its grid is saved and listed. */
public class SixSeriesLayoutJobsTest extends AppJobs {

    @Test
    public void aLayoutAddedFromTheGridIsListed() throws Exception {
        RsdCenterActivity home = home("13800000762", device(7621, "ATARWBA8000762", "Screen"));
        assertTrue(home.toDeviceAct("ATARWBA8000762"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        ((ViewPager) find(screen, R.id.viewPager)).setCurrentItem(1);
        run(800);
        find(screen, R.id.add_button).performClick();
        Activity config = next(screen, SixSeriesScreenLayoutConfigActivity.class);
        run(800);
        ((ViewGroup) find(config, R.id.recyclerView)).getChildAt(0).performClick();
        run(1500);
        assertTrue(config.isFinishing());
        View layouts = find(screen, R.id.recycler_view);
        until(() -> shows(layouts, "屏幕布局1"));
        assertTrue(shows(layouts, "屏幕布局1"));
    }
}
