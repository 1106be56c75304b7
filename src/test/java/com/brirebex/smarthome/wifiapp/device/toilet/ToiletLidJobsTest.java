/*
 * Drives a toilet lid's screen, opened into ToiletLidActivity with CurtainJobsTest.open, and
 * checks both the view and the value kept in the device cache. value reads streams of feedId 8081,
 * which both tests bind. One test toggles power and the light; the other picks a seat temperature
 * from a dialog list.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rsd.main.lib.R;

/** A toilet lid opened from home: its switch turns it on and off and its light key lights it, as the device reports back. */
public class ToiletLidJobsTest extends AppJobs {

    /**
     * Returns null while the stream has no value yet, so the waits can compare with equals without
     * a null check.
     */
    private static String value(String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(8081L, streamId);
        return v == null ? null : v.value;
    }

    @Test
    public void theToiletLidTurnsOnAndOff() throws Exception {
        Activity screen = open(home("13800000881", device(8081, "ATARWPA1000881", "Toilet")), "ATARWPA1000881",
                ToiletLidActivity.class);
        View power = find(screen, R.id.switch_layout);
        touch(power);
        until(() -> Boolean.TRUE.equals(power.getTag()));
        assertEquals(Boolean.TRUE, power.getTag());
        // Power on is stored as 1 and, further down, power off as 2.
        assertEquals("1", value("power"));
        touch(find(screen, R.id.light_im));
        until(() -> "1".equals(value("light")));
        assertEquals("1", value("light"));
        touch(power);
        until(() -> Boolean.FALSE.equals(power.getTag()));
        assertEquals("2", value("power"));
    }

    /** The seat-temperature key opens its choices; the one picked reaches the lid and is shown. */
    @Test
    public void theSeatTemperatureIsPicked() throws Exception {
        // The same feedId 8081 is bound again under a new account and uuid, so value reads this
        // lid.
        Activity screen = open(home("13800000882", device(8081, "ATARWPA1000882", "Toilet")), "ATARWPA1000882",
                ToiletLidActivity.class);
        touch(find(screen, R.id.seatTemperatureLayout));
        Dialog choices = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) list(choices.getWindow().getDecorView());
        // Row index 2, the third choice, is expected to show 37℃ and store 3 in temp2.
        touch(list.getChildAt(2));
        TextView seat = (TextView) find(screen, R.id.seat_temperature_tv);
        until(() -> "37℃".contentEquals(seat.getText()));
        assertEquals("37℃", seat.getText().toString());
        assertEquals("3", value("temp2"));
    }

    /**
     * Returns the first RecyclerView in the dialog's tree, found depth-first, or null when there
     * is none.
     */
    private static View list(View view) {
        if (view instanceof RecyclerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
