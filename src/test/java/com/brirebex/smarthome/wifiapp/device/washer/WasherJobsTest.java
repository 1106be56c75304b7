/*
 * Tests a washer screen opened from home: it is switched on by touch, stage and fault reports are
 * injected through SensorPaths.report, and the screen's views and the device's stream values are
 * checked. The off layout shows first. Once the washer is on, a wash_stat report of "0" lists the
 * modes, "2" makes the control read "暂停", and a fault_info report shows the error layout and
 * blocks starting.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cloud.SensorPaths;
import rsd.main.lib.R;

/** The washer opened from home: it turns on as it reports, and a mode picked from its list is sent. */
public class WasherJobsTest extends AppJobs {

    @Test
    public void theWasherTurnsOnAndTakesAMode() throws Exception {
        Activity screen = open(home("13800000895", device(8095, "ATARWEA3000895", "Washer")), "ATARWEA3000895",
                WasherActivity.class);
        View on = find(screen, R.id.openLayout);
        // Before the touch, the off layout is the one shown.
        assertEquals(View.VISIBLE, find(screen, R.id.closeLayout).getVisibility());
        touch(find(screen, R.id.openIv));
        until(() -> on.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, on.getVisibility());
        // The power1 stream must read "1" after switching on.
        assertEquals("1", value(8095L, "power1"));
        // the mode list shows while the washer stands by
        SensorPaths.report("13800000895", 8095, "wash_stat", "0");
        RecyclerView modes = (RecyclerView) find(screen, R.id.modeRv);
        until(() -> modes.getVisibility() == View.VISIBLE && withText(modes, "快洗") != null);
        View quick = withText(modes, "快洗");
        // Walks up from the "快洗" text to the row whose id is R.id.layout, which holds its 详情 key;
        // the walk must reach such a row.
        while (quick.getId() != R.id.layout) {
            quick = (View) quick.getParent();
        }
        // its 详情 key picks it and opens its state panel
        touch(quick.findViewById(R.id.detailTv));
        // Picking 快洗 is expected to set mode_sel to "1".
        until(() -> "1".equals(value(8095L, "mode_sel")));
        assertEquals("1", value(8095L, "mode_sel"));
        View state = find(screen, R.id.modeStateLayout);
        // The state panel is touched and must then show the picked mode's name.
        touch(state);
        assertTrue(shows(state, "快洗"));
    }

    /** Running before it has reported a wash stage: the screen stays and offers its pause key. */
    @Test
    public void aRunningWasherWithNoStageYetOffersPause() throws Exception {
        Activity screen = open(home("13800000896", device(8096, "ATARWEA3000896", "Washer")), "ATARWEA3000896",
                WasherActivity.class);
        touch(find(screen, R.id.openIv));
        until(() -> find(screen, R.id.openLayout).getVisibility() == View.VISIBLE);
        // wash_stat "2" is reported while no wash stage has been reported yet.
        SensorPaths.report("13800000896", 8096, "wash_stat", "2");
        TextView control = (TextView) find(screen, R.id.modeControlTv);
        // contentEquals compares the CharSequence directly, so styled text matches as well.
        until(() -> "暂停".contentEquals(control.getText()));
        assertEquals("暂停", control.getText().toString());
    }

    /** A washer reporting a fault: start only warns, and no run command is sent. */
    @Test
    public void aFaultedWasherIsNotStarted() throws Exception {
        Activity screen = open(home("13800000894", device(8094, "ATARWEA3000894", "Washer")), "ATARWEA3000894",
                WasherActivity.class);
        touch(find(screen, R.id.openIv));
        until(() -> find(screen, R.id.openLayout).getVisibility() == View.VISIBLE);
        SensorPaths.report("13800000894", 8094, "wash_stat", "0");
        // The fault is reported after the stand-by state, so the error layout appears on a washer
        // that could otherwise start.
        SensorPaths.report("13800000894", 8094, "fault_info", "4");
        until(() -> find(screen, R.id.errorLayout).getVisibility() == View.VISIBLE);
        touch(find(screen, R.id.modeControlTv));
        // run(1000) leaves time for any command to land; wash_stat still reading "0" then shows
        // that no run was sent.
        run(1000);
        assertEquals("状态异常，请检查后在操作", ShadowToast.getTextOfLatestToast());
        assertEquals("0", value(8094L, "wash_stat"));
    }
}
