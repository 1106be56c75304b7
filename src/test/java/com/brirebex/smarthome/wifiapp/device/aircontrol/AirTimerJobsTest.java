/*
 * Checks the timer flow of two device screens. setTimer touches the screen's timer entry and
 * asserts that a timer screen was started for a result. It then builds that screen from the same
 * intent, marks the first day, completes it and hands its result back to the device screen. The
 * value the timer screen returned is then expected to reach the device, read back from the cached
 * stream of the given feed. The two tests differ only in the device, the screen class that opens
 * it, and the entry and stream used.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.brirebex.smarthome.wifiapp.device.newaircontrol.NewAirControlActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import rsd.main.lib.R;

/**
 * The timer screen of the air controller (timer on) and of the fresh-air unit (timer
 * off): a weekday picked and the timer done, the timer reaches the device as the screen packed it.
 */
public class AirTimerJobsTest extends AppJobs {

    @Test
    public void theAirControllersTimerOnIsSaved() throws Exception {
        Activity screen = SlotJobsTest.open(home("13800002603", device(12603, "ATARWLA2002603", "Air")), "ATARWLA2002603");
        int value = setTimer(screen, R.id.timerOpenButton);
        // Waits until the cache holds the returned value as text; while the cache has no entry,
        // value gives null, which never equals it.
        until(() -> String.valueOf(value).equals(value(12603, "timer_open")));
        assertEquals(String.valueOf(value), value(12603, "timer_open"));
    }

    @Test
    public void theFreshAirUnitsTimerOffIsSaved() throws Exception {
        Activity screen = CurtainJobsTest.open(home("13800002604", device(12604, "ATARG1A3002604", "Fresh")),
                "ATARG1A3002604", NewAirControlActivity.class);
        int value = setTimer(screen, R.id.layoutTimerClose);
        until(() -> String.valueOf(value).equals(value(12604, "timer_close")));
        assertEquals(String.valueOf(value), value(12604, "timer_close"));
    }

    /** The timer entry, Monday marked, then done: the value the timer screen hands back to the device's screen. */
    private static int setTimer(Activity screen, int entry) throws Exception {
        touch(find(screen, entry));
        // Robolectric records the start for a result instead of launching it, so the test builds
        // the timer screen itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AirControlSetTimerActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity timer = Robolectric.buildActivity(AirControlSetTimerActivity.class, started.intent).setup().get();
        find(timer, R.id.day1Iv).performClick();
        touch(find(timer, R.id.completeBtn));
        // Completing is expected to finish the timer screen with a result.
        assertEquals(true, timer.isFinishing());
        // Delivers the timer screen's result code and intent to the device screen as
        // onActivityResult would; idling the main looper then runs anything the screen posted
        // while handling it.
        shadowOf(screen).receiveResult(started.intent, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The value handed back; it is 0 if the result intent carries no timerValue extra.
        return shadowOf(timer).getResultIntent().getIntExtra("timerValue", 0);
    }

    /**
     * Returns one stream's cached value for the given feed, or null while nothing is cached for
     * it.
     */
    private static String value(long feedId, String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(feedId, streamId);
        return v == null ? null : v.value;
    }
}
