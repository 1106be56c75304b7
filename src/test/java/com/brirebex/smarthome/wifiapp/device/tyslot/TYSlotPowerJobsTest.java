/*
 * Tests the power strip's usage screens. Energy is recorded through the app's cached API service,
 * then the statistics screen is opened from the device menu, and the current month's detail screen
 * from it, and both are checked against the sum. menu() is public and reused by other device
 * tests; it looks for the menu list inside the device's own window and clicks the entry by its
 * label.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import java.util.Arrays;

import rsd.main.lib.R;

/**
 * The power strip's statistics from its menu: today's and the total use, this month's row, and the
 * month's chart screen opened from it.
 */
public class TYSlotPowerJobsTest extends AppJobs {

    /** Opens the device screen's top-bar menu and picks the entry with this label. */
    public static void menu(Activity device, String label) throws InterruptedException {
        find(device, R.id.qmui_topbar_more_horiz).performClick();
        // run(300) gives the menu time to show before the window's view tree is searched.
        run(300);
        ListView list = listIn(device.getWindow().getDecorView());
        // Only laid-out children are scanned, so an entry scrolled out of view is not found and
        // ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), label)) {
                list.performItemClick(list.getChildAt(i), i, i);
                // run(800) lets the item click start its next screen before the caller looks for
                // it.
                run(800);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Depth-first search for the first ListView, root included; it returns null when there is
     * none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void powerStatisticsShowTodayTheMonthAndItsChart() throws Exception {
        Activity strip = open(home("13800000722", device(7221, "ATARW1A3000722", "Strip")), "ATARW1A3000722");
        // the strip reports the energy it used since its last report, twice today
        for (String used : Arrays.asList("1.25", "0.5")) {
            // toBlocking().single() waits for each command to finish in turn; the two reports sum
            // to 1.25 + 0.5 = 1.75, which today's figure and the total must both show on this new
            // device.
            AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().deviceControl(
                    AppApplication.getInstance().getToken(), new DeviceControlRequest(7221,
                            Arrays.asList(new DeviceControlRequest.Command("add_ele", used))))
                    .toBlocking().single();
        }
        menu(strip, "电量统计");
        Activity count = next(strip, TYSlotPowerCountActivity.class);
        run(1500);
        assertEquals("1.75", ((TextView) find(count, R.id.todayPowerTV)).getText().toString());
        assertEquals("1.75", ((TextView) find(count, R.id.totalPowerTV)).getText().toString());

        String[] months = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        // getMonthValue runs from 1 to 12, so subtracting 1 indexes the array: in March it gives
        // index 2 and the label "三月"; the label's parent row, not the text view, is then clicked
        // to open the detail screen.
        String month = months[java.time.LocalDate.now().getMonthValue() - 1];
        ((View) withText(count.getWindow().getDecorView(), month).getParent()).performClick();
        Activity detail = next(count, TYSlotPowerDetailActivity.class);
        run(1000);
        // The detail title joins the month label with "电量（度）", and the month's figure equals the
        // two reports' sum.
        assertEquals(month + "电量（度）", ((TextView) find(detail, R.id.monthTitleTV)).getText().toString());
        assertEquals("1.75", ((TextView) find(detail, R.id.monthPowerTV)).getText().toString());
        assertEquals(View.VISIBLE, find(detail, R.id.chartView).getVisibility());
    }
}
