/*
 * Tests what happens when a device row on the home list is tapped: homeWith signs an account in
 * with the given devices, open clicks a row and builds the DeviceActivity it started, and shown
 * returns the fragment placed in its frame. Device JSON is adjusted with extra fields to make a
 * device lent with dates, and the cloud is driven directly to stand for another client. Each open
 * call takes the next started intent, so two opens from one home read the two starts in order.
 */
package com.brirebex.smarthome.wifiapp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.center.DeviceListJobsTest.device;
import static rsd.main.lib.center.DeviceListJobsTest.homeWith;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.switches1.Switches1Fragment;
import com.brirebex.smarthome.wifiapp.device.unknown.UnknownFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** A device opened from the home list: its screen by type, the unknown screen, ended access, the push. */
public class DeviceJobsTest extends AppJobs {

    /** Taps the device's row on home; the screen it opens. */
    static Activity open(Activity home, String name) {
        ((View) withText(home.getWindow().getDecorView(), name).getParent().getParent()).performClick();
        // The row is taken to be the name label's grandparent; next fails unless that click
        // started a DeviceActivity.
        return next(home, DeviceActivity.class);
    }

    /**
     * Depth first, the view itself counted, the first view of the given class; null when none.
     */
    static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static Fragment shown(Activity device) {
        // The screen for a device's type is the fragment in the frame container from the library's
        // R.
        return ((FragmentActivity) device).getSupportFragmentManager().findFragmentById(rsd.main.lib.R.id.frame);
    }

    @Test
    public void aDeviceOpensTheScreenOfItsType() throws Exception {
        // The last argument is true for both devices, so it does not set the screen; only the uuid
        // and name differ.
        JsonObject unknown = device(522, "ATARWIA100000022", "Old bell", true);
        Activity home = homeWith("13800000521", device(521, "ATARS1Aa00000021", "Hall switch", true), unknown);

        Activity sw = open(home, "Hall switch");
        assertTrue(shown(sw) instanceof Switches1Fragment);

        // Opened from the same home, so next picks up the second start.
        assertTrue(shown(open(home, "Old bell")) instanceof UnknownFragment);
    }

    @Test
    public void aDeviceScreenShowsItsHistory() throws Exception {
        Activity home = homeWith("13800000551", device(551, "ATARS1Aa00000051", "Hall switch", true));
        Activity sw = open(home, "Hall switch");
        run(500);
        // Before the button is pressed the entry is absent, so it cannot come from data the screen
        // loaded at start.
        assertFalse(shows(sw.getWindow().getDecorView(), "按键一打开"));
        sw.findViewById(R.id.deviceIv1).performClick();
        run(1500);

        // A new device screen, built from its own start, shows the entry, so the press was
        // recorded where a later screen can read it.
        Activity again = open(home, "Hall switch");
        run(1000);
        assertTrue(shows(again.getWindow().getDecorView(), "按键一打开"));
    }

    @Test
    public void aDeviceWhoseAccessEndedShowsTheNotice() throws Exception {
        JsonObject shared = device(531, "ATARS1Aa00000031", "Lent switch", true);
        shared.addProperty("mainSubType", 2);
        shared.addProperty("datebegin", "2020-01-01");
        shared.addProperty("dateend", "2020-02-01");
        Activity home = homeWith("13800000531", shared);

        ((View) withText(home.getWindow().getDecorView(), "Lent switch").getParent().getParent()).performClick();
        run(300);
        // Both dates are in the past, so the click leaves home where it is and only shows the
        // notice.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.device_share_outdate_tips), ShadowToast.getTextOfLatestToast());
    }

    /** A device lent with an end date still ahead and no start date opens its screen. */
    @Test
    public void aDeviceLentUntilALaterDateOpens() throws Exception {
        JsonObject shared = device(4532, "ATARS1Aa00004532", "Lent lamp", true);
        shared.addProperty("mainSubType", 2);
        // With no start date and an end far ahead, access counts as open.
        shared.addProperty("dateend", "2998-12-31");
        shared.addProperty("weekvalid", 127);
        Activity home = homeWith("13800045302", shared);

        assertTrue(shown(open(home, "Lent lamp")) instanceof Switches1Fragment);
    }

    @Test
    public void aStatePushedByTheCloudReachesTheOpenScreen() throws Exception {
        Activity home = homeWith("13800000541", device(541, "ATARS1Aa00000041", "Bed switch", true));
        Activity sw = open(home, "Bed switch");
        run(500);
        View power = sw.findViewById(R.id.deviceIv1);
        // The power button's tag holds its state as a Boolean; false before the push comes in.
        assertEquals(false, power.getTag());

        // switched on elsewhere (another phone of the account): only the websocket tells this one
        AppApplication app = AppApplication.getInstance();
        app.getApiComponent().getRxGsonCachedApiService().deviceControl(app.getToken(),
                new DeviceControlRequest(541, Collections.singletonList(new DeviceControlRequest.Command("power1", "1"))))
                .toBlocking().single();
        run(1500);
        // The screen changed no state itself here, so the tag turning true can only come from the
        // push.
        assertEquals(true, power.getTag());
    }
}
