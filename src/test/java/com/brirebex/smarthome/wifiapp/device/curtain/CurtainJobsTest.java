/*
 * Checks curtain-type screens end to end. Each test builds a home with one device, opens its
 * screen and taps control keys, then waits until the on-screen state text or the cached stream
 * value matches before asserting it. Commands are read back from the app's device cache on the
 * WORK1 or PERCENTAGE stream, either directly through getDeviceStatusValue or through value. The
 * open helper here routes through home.toDeviceAct to a screen of a known class, while some tests
 * use SlotJobsTest.open instead. The value helper is also used by other test classes.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import com.brirebex.smarthome.wifiapp.device.rollershutters.RollerShuttersActivity;

import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;
import com.brirebex.smarthome.wifiapp.device.talberio.TalbeRioActivity;

import org.junit.Test;

import app.anim.ResourceIds;
import app.anim.StringRes2;

import device.stream.CurtainStream;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;

/** Curtains, a roller shutter and a sliding window opened from home: open, pause and close each reach the device and the screen follows. */
public class CurtainJobsTest extends AppJobs {

    @Test
    public void theCurtainOpensPausesAndCloses() throws Exception {
        Activity screen = open(home("13800000801", device(8001, "ATARW5A1000801", "Curtain")), "ATARW5A1000801",
                CurtainActivity.class);
        TextView state = (TextView) find(screen, R.id.stateTv);
        // buttons, texts and sent are read by the same index, so open, pause and close must stay
        // in that order in all three arrays; for example i=1 clicks pause, expects the pause text
        // and then "3".
        int[] buttons = {R.id.ctrlOpenLayout, R.id.ctrlPauseLayout, R.id.ctrlCloseLayout};
        int[] texts = {R.string.device_curtain_state_open, R.string.device_curtain_state_pause,
                R.string.device_curtain_state_close};
        String[] sent = {"1", "3", "2"};
        for (int i = 0; i < 3; i++) {
            // Taken into a fresh local on each pass so the wait lambda can capture it, since i
            // itself changes.
            String shown = screen.getString(texts[i]);
            find(screen, buttons[i]).performClick();
            // Runs the tasks the click queued on the main looper before the wait on the state text
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
            until(() -> shown.contentEquals(state.getText()));
            assertEquals(shown, state.getText().toString());
            // The result is dereferenced without a null check, so a WORK1 entry must already be
            // cached once the state text has changed.
            DeviceRepository.PropertyValue work = AppApplication.getInstance().getDeviceCache()
                    .getDeviceStatusValue(8001L, CurtainStream.WORK1.streamid());
            assertEquals(sent[i], work.value);
        }
    }

    /** The shutter's keys send WORK1 1 (open), 3 (pause) and 2 (close); the screen shows each as pressed. */
    @Test
    public void theRollerShutterFollowsEachKey() throws Exception {
        Activity screen = open(home("13800000802", device(8002, "ATARZcA1000802", "Shutter")), "ATARZcA1000802",
                RollerShuttersActivity.class);
        keysShowTheirStates(screen, 8002L, "1", "3", "2");
    }

    /** On ATARS4A9's inching tab (点动) the keys send 5, 6 and 7; the screen shows each key's own state. */
    @Test
    public void theInchingKeysShowTheirOwnState() throws Exception {
        Activity screen = open(home("13800033911", device(33911, "ATARS4A9033911", "Inching")), "ATARS4A9033911",
                RollerShuttersActivity.class);
        ((TabLayout) find(screen, R.id.modeTabs)).getTabAt(1).view.performClick();
        // The second tab (index 1) is selected first, so the same three keys must send 5, 6 and 7
        // instead of 1, 3 and 2.
        keysShowTheirStates(screen, 33911L, "5", "6", "7");
    }

    /** Taps the shutter's Open, Pause and Close in turn: each sends its WORK1 value and the screen shows its own state. */
    private static void keysShowTheirStates(Activity screen, long feedId, String... sent) throws Exception {
        TextView state = (TextView) find(screen, R.id.stateTv);
        int[] buttons = {R.id.ctrlOpenLayout, R.id.ctrlPauseLayout, R.id.ctrlCloseLayout};
        int[] texts = {R.string.device_roller_shutters_state_open, R.string.device_roller_shutters_state_pause,
                R.string.device_roller_shutters_state_close};
        // sent needs at least three values, one per key in open, pause, close order, because the
        // loop reads sent[0] to sent[2].
        for (int i = 0; i < 3; i++) {
            String shown = screen.getString(texts[i]);
            touch(find(screen, buttons[i]));
            until(() -> shown.contentEquals(state.getText()));
            assertEquals(shown, state.getText().toString());
            // value gives null when nothing is cached, which fails this assertion instead of
            // throwing.
            assertEquals(sent[i], value(feedId, CurtainStream.WORK1.streamid()));
        }
    }

    @Test
    public void theSlidingWindowOpensPausesAndCloses() throws Exception {
        // This device opens through SlotJobsTest.open without naming a screen class, and its ids
        // and strings come from ResourceIds and StringRes2 rather than R.
        Activity screen = SlotJobsTest.open(home("13800000803", device(8003, "ATARW6A1000803", "Window")),
                "ATARW6A1000803");
        TextView state = (TextView) find(screen, ResourceIds.stateTv);
        int[] buttons = {ResourceIds.ctrlOpenIv, ResourceIds.ctrlPauseIv, ResourceIds.ctrlCloseIv};
        // Paired with buttons and texts by index: open sends 1, pause 3 and close 2.
        String[] sent = {"1", "3", "2"};
        int[] texts = {StringRes2.device_sliding_window_state_open, StringRes2.device_sliding_window_state_pause,
                StringRes2.device_sliding_window_state_close};
        for (int i = 0; i < 3; i++) {
            String shown = screen.getString(texts[i]);
            touch(find(screen, buttons[i]));
            until(() -> shown.contentEquals(state.getText()));
            assertEquals(shown, state.getText().toString());
            assertEquals(sent[i], AppApplication.getInstance().getDeviceCache()
                    .getDeviceStatusValue(8003L, CurtainStream.WORK1.streamid()).value);
        }
    }

    /** The blackout curtain's extra keys send its position and speed codes on the same stream. */
    @Test
    public void theBlackoutCurtainOpensAndTakesPositionAndSpeed() throws Exception {
        Activity screen = open(home("13800000804", device(8004, "ATARS4A5000804", "Blackout")), "ATARS4A5000804",
                TalbeRioActivity.class);
        TextView state = (TextView) find(screen, R.id.stateTv);
        String opened = screen.getString(R.string.device_curtain_state_open);
        touch(find(screen, R.id.ctrlOpenLayout));
        // The open key must bring the state text to open before the extra keys are tried.
        until(() -> opened.contentEquals(state.getText()));
        assertEquals(opened, state.getText().toString());
        int[] keys = {R.id.ctrlLeftLayout, R.id.ctrlStandLayout};
        // ctrlLeftLayout must send "11" and ctrlStandLayout "18", both on WORK1.
        String[] sent = {"11", "18"};
        for (int i = 0; i < 2; i++) {
            touch(find(screen, keys[i]));
            // A per-pass local that the wait lambda can capture, since sent[i] uses the changing
            // loop index.
            String value = sent[i];
            until(() -> value.equals(AppApplication.getInstance().getDeviceCache()
                    .getDeviceStatusValue(8004L, CurtainStream.WORK1.streamid()).value));
            assertEquals(value, AppApplication.getInstance().getDeviceCache()
                    .getDeviceStatusValue(8004L, CurtainStream.WORK1.streamid()).value);
        }
    }

    /** The percentage curtain: a drag to 60 % reaches the device, the bar shows what it reports on the next open, and its Close key closes it. */
    @Test
    public void theCurtainGoesToAPercentage() throws Exception {
        RsdCenterActivity home = home("13800000805", device(8005, "ATARW5A2000805", "Percent"));
        Activity screen = SlotJobsTest.open(home, "ATARW5A2000805");
        SeekBar bar = (SeekBar) find(screen, ResourceIds.seekBar);
        // setProgress alone does not call onStopTrackingTouch, so the listener taken from the
        // shadow is invoked directly to stand for the end of a drag.
        bar.setProgress(60);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        String per = CurtainStream.PERCENTAGE.streamid();
        until(() -> "60".equals(value(8005L, per)));
        assertEquals("60", value(8005L, per));
        // The first screen is finished and the device is opened again from the same home, so the
        // bar on the new screen must reach 60 from what the device holds rather than from the old
        // view.
        screen.finish();
        Activity reopened = SlotJobsTest.open(home, "ATARW5A2000805");
        SeekBar again = (SeekBar) find(reopened, ResourceIds.seekBar);
        until(() -> again.getProgress() == 60);
        assertEquals(60, again.getProgress());
        // After reopening, Close must still reach the device as WORK1 "2".
        touch(find(reopened, ResourceIds.ctrlCloseLayout));
        String work = CurtainStream.WORK1.streamid();
        until(() -> "2".equals(value(8005L, work)));
        assertEquals("2", value(8005L, work));
    }

    /** A device's stream value as the app's cache holds it, or null. */
    public static String value(long feedId, String streamId) {
        DeviceRepository.PropertyValue v = AppApplication.getInstance().getDeviceCache()
                .getDeviceStatusValue(feedId, streamId);
        // A missing cache entry yields null instead of an exception, so callers can pass it to
        // until and assertEquals.
        return v == null ? null : v.value;
    }

    /** Opens a device from home where the routing starts its own screen. */
    public static Activity open(RsdCenterActivity home, String uuid, Class<? extends Activity> screen)
            throws Exception {
        // toDeviceAct must return true for this uuid, or the test stops before looking for a
        // screen.
        assertTrue(home.toDeviceAct(uuid));
        // The activity handed back is the one next gives for the expected screen class.
        Activity shown = next(home, screen);
        run(1000);
        return shown;
    }
}
