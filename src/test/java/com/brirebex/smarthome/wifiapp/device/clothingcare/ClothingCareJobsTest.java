/*
 * Runs the older and newer clothing-care screens through one check. The running panel stays hidden
 * until the power touch, and the start touch is then expected to show the running label and send
 * runstate 3. Each step is also read back from the cached streams. Two more tests use reports from
 * the cloud: a fault shown in the new screen's alarm banner, and an open door on the older screen
 * that must stop the start before anything is sent.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.clothingcarenew.ClothingCareActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cloud.AppliancePaths;

import rsd.main.lib.R;

/** Both clothing-care screens opened from home: power on shows the running panel, start runs the care, as the device reports. */
public class ClothingCareJobsTest extends AppJobs {

    /**
     * The state panel starts INVISIBLE, not GONE, and is expected to become VISIBLE only after the
     * power touch has gone through.
     */
    private static void powerOnAndStart(Activity screen, long feedId) throws Exception {
        View state = find(screen, R.id.stateLayout);
        assertEquals(View.INVISIBLE, state.getVisibility());
        touch(find(screen, R.id.openIv));
        until(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The power stream is already 1 once the panel shows, so the cache is read without a
        // further wait.
        assertEquals("1", value(feedId, "power"));
        TextView running = (TextView) find(screen, R.id.runningStateTv);
        touch(find(screen, R.id.startIv));
        until(() -> "运行中".contentEquals(running.getText()));
        assertEquals("运行中", running.getText().toString());
        // runstate 3 is the value sent with start.
        assertEquals("3", value(feedId, "runstate"));
    }

    @Test
    public void theClothingCarePowersOnAndStarts() throws Exception {
        powerOnAndStart(open(home("13800000896", device(8096, "ATARWDA1000896", "Care")), "ATARWDA1000896",
                ClothingCareActivity.class), 8096L);
    }

    @Test
    public void theNewClothingCarePowersOnAndStarts() throws Exception {
        powerOnAndStart(open(home("13800000897", device(8097, "ATARWDA2000897", "Care 2")), "ATARWDA2000897",
                ClothingCareActivityNew.class), 8097L);
    }

    /** A fault the new care reports while its screen is open shows in the alarm banner. */
    @Test
    public void aReportedFaultShowsOnTheNewClothingCare() throws Exception {
        Activity screen = open(home("13800000880", device(8080, "ATARWDA2000880", "Care 3")), "ATARWDA2000880",
                ClothingCareActivityNew.class);
        TextView alarm = (TextView) find(screen, R.id.alarmTv);
        // The fault is reported after the screen is open, so the banner must change from the
        // pushed report and not from the first load.
        AppliancePaths.report("13800000880", 8080, "alarm", "E1");
        // The banner shows the fault's text, not the code E1.
        until(() -> "压缩机故障".contentEquals(alarm.getText()));
        assertEquals(View.VISIBLE, find(screen, R.id.alarmLayout).getVisibility());
        assertEquals("压缩机故障", alarm.getText().toString());
    }

    /** With its door reported open the care does not start: the screen asks to close it and sends nothing. */
    @Test
    public void anOpenDoorStopsTheStart() throws Exception {
        Activity screen = open(home("13800000890", device(8090, "ATARWDA1000890", "Care")), "ATARWDA1000890",
                ClothingCareActivity.class);
        // Clicks and idles instead of touching, then waits on the cache, so power is on before the
        // door report arrives.
        find(screen, R.id.openIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> "1".equals(value(8090L, "power")));
        AppliancePaths.report("13800000890", 8090, "doorstate", "1");
        // Waits for the open-door state to reach the cache before start is pressed.
        until(() -> "1".equals(value(8090L, "doorstate")));
        run(300);
        find(screen, R.id.startIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        run(500);
        // No runstate in the cache means nothing was sent for start.
        assertEquals(null, value(8090L, "runstate"));
        assertEquals("请关闭设备门后再操作", ShadowToast.getTextOfLatestToast());
    }
}
