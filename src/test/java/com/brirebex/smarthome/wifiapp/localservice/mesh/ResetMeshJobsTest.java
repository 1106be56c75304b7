/*
 * Drives ResetMeshIdActivity over a home of switches: selecting rows, pressing its ensure or
 * delete key, then reading the outcome from toasts, the result text and each device's "_meshid"
 * status in the device cache. The first test installs the clock field as RxJava's computation
 * scheduler and moves it forward while polling for the result. realClock removes that scheduler
 * after each test. myItem and containing are public static helpers, and other job tests import
 * myItem to reach "My" tab items.
 */
package com.brirebex.smarthome.wifiapp.localservice.mesh;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.localservice.multicontrol.MultiControlJobsTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rsd.main.lib.center.RsdCenterActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * "重组Mesh网络" from the "My" tab: two switches on one WiFi get one new Mesh ID, which the list
 * then shows; one switch alone is refused (its keys pressed below a list longer than the screen).
 * The screen's 45 s wait runs on a test clock.
 */
public class ResetMeshJobsTest extends AppJobs {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own clock, starting
     * at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        RxJavaHooks.reset();
    }

    /** Taps the "My" tab's row with this text (scrolled into view) on the home screen. */
    public static void myItem(RsdCenterActivity home, String text) {
        // centerTab5 opens the "My" tab.
        find(home, R.id.centerTab5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        // The list is found by climbing from the "设备分享" text. That row must therefore be bound
        // when the tab first shows, or withText gives null and the climb throws.
        for (View v = withText(home.getWindow().getDecorView(), "设备分享"); list == null; v = (View) v.getParent()) {
            if (v instanceof RecyclerView) list = (RecyclerView) v;
        }
        // Rows further down are bound only after scrolling, so each position is scrolled to and
        // laid out before its holder is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row in the whole adapter shows the text.
        throw new AssertionError("no item " + text);
    }

    /** The first text view under view whose text contains part, or null. */
    public static TextView containing(View view, String part) {
        // Depth-first, with a parent checked before its children. The match is a substring, so
        // multi-line texts such as "重组完成，\n成功2个，失败0个" are found by "重组完成".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String meshId(long feedId) {
        // Null until the device has a "_meshid" status, which makes the method return null.
        DeviceRepository.PropertyValue value = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, "_meshid");
        return value == null ? null : value.value;
    }

    @Test
    public void twoSwitchesFormAMeshUnderOneNewId() throws Exception {
        RsdCenterActivity home = home("13800001701", device(17011, "ATARZ4A1001701", "Hall"),
                device(17012, "ATARS1Bh001701", "Porch"));
        myItem(home, "重组Mesh网络");
        Activity mesh = next(home, ResetMeshIdActivity.class);
        View decor = mesh.getWindow().getDecorView();
        // Porch is the second row, so once it shows, both devices are listed.
        until(() -> shows(decor, "Porch"));
        withText(decor, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After "全选", the button's label flips to "取消全选".
        assertNotNull(withText(decor, "取消全选"));

        // Installed before ensure, so the screen's wait is scheduled on the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        find(mesh, R.id.ensureBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(containing(decor, "所选设备将会在新的Mesh网络下重组"));
        withText(decor, "确定").performClick();
        until(() -> {
            // Every poll moves the clock 5 s, so the 45 s wait elapses after nine polls that have
            // not yet seen the result.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return containing(decor, "重组完成") != null;
        });
        assertEquals("重组完成，\n成功2个，失败0个", containing(decor, "重组完成").getText().toString());
        String id = meshId(17011);
        // parseInt throws on a missing id, so this also fails when no Mesh ID was written.
        assertTrue(Integer.parseInt(id) > 0);
        assertEquals(id, meshId(17012));
        // The list refreshes on its own, so the test polls for the row that shows the new id.
        until(() -> containing(find(mesh, R.id.recyclerView), "Mesh ID：" + id) != null);
        assertNotNull(containing(find(mesh, R.id.recyclerView), "Mesh ID：" + id));
    }

    @Test
    public void aMeshNeedsTwoDevicesAndLeavingOneNeedsOne() throws Exception {
        // a list longer than the screen still leaves the keys below it room
        JsonObject[] devices = new JsonObject[10];
        devices[0] = device(17021, "ATARZ4A1001702", "Hall");
        devices[1] = device(17022, "ATARS1Bh001702", "Porch");
        // Feeds 17023 to 17030. For example, i = 2 gives the uuid "ATARS1Bh201702".
        for (int i = 2; i < devices.length; i++) devices[i] = device(17021 + i, "ATARS1Bh" + i + "01702", "Switch " + i);
        RsdCenterActivity home = home("13800001702", devices);
        // Opened directly rather than through the "My" tab.
        ResetMeshIdActivity.start(home);
        Activity mesh = next(home, ResetMeshIdActivity.class);
        View decor = mesh.getWindow().getDecorView();
        until(() -> shows(decor, "Porch"));
        // With no row chosen, delete is refused with a toast.
        touch(find(mesh, R.id.deleteBtn));
        assertEquals("请至少选择一个设备", ShadowToast.getTextOfLatestToast());
        MultiControlJobsTest.rowOf(withText(decor, "Hall")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One chosen device is enough to leave a mesh but not to form one.
        touch(find(mesh, R.id.ensureBtn));
        assertEquals("请至少选择两个设备", ShadowToast.getTextOfLatestToast());
    }
}
