/*
 * Walks from the home screen's fifth tab to the device cards list for a user with one NB lock. It
 * checks the card's in-use state, the device name and an end date one year from today, then that
 * the more-services entry starts the web view screen.
 */
package com.brirebex.smarthome.wifiapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.order.expire.NBExpireListActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;

import org.junit.Test;

import java.time.LocalDate;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Data cards as a user meets them: from "My", the NB devices' cards and the day each one's service ends. */
public class OrderJobsTest extends AppJobs {

    /**
     * Climbs the parents until the direct parent is a RecyclerView, which gives the list row
     * holding the view; a view inside no RecyclerView ends in an exception once the climb runs out
     * of views.
     */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theCardsOfMyNbDevicesAreListedWithTheirEnd() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001321", DeviceListJobsTest.device(1321, "ATARNaA100001321", "Front lock", true));
        find(home, R.id.centerTab5).performClick();
        run(300);
        rowOf(withText(home.getWindow().getDecorView(), "设备云服务充值")).performClick();
        Activity cards = next(home, NBExpireListActivity.class);
        run(800);
        View screen = cards.getWindow().getDecorView();
        assertTrue(shows(screen, "在用"));
        assertTrue(shows(screen, "Front lock"));
        // LocalDate.toString gives the yyyy-MM-dd form, so the card must print its end date in
        // that form.
        assertTrue(shows(screen, LocalDate.now().plusYears(1).toString()));

        touch(withText(screen, "更多服务"));
        // Only the started intent is checked; the web view screen itself is never built.
        assertEquals(WebViewActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
