package rsd.main.lib.virtual;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.Robolectric;

import rsd.main.lib.center.RsdCenterActivity;

/**
 * The demo devices: nothing in the program opens their list (the "My" tab has no item 6 for
 * toOnMyItemClick), so it is started as `am start` would, after log in. The demo lock's log key
 * opens its log.
 */
public class VirtualDeviceJobsTest extends AppJobs {

    @Test
    public void theDemoLockOpensFromTheList() throws Exception {
        register("13800001301", "secret02");
        Activity home = next(logIn("13800001301", "secret02"), RsdCenterActivity.class);
        DeviceVirtualListActivity.start(home);
        Activity list = next(home, DeviceVirtualListActivity.class);
        run(300);
        RecyclerView devices = (RecyclerView) find(list, rsd.main.lib.R.id.recyclerView);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).performClick();
        Activity lock = next(list, DeviceVirtualActivity.class);
        run(300);
        assertFalse(lock.isFinishing());
        // its log key opens the demo lock's log
        touch(find(lock, rsd.main.lib.R.id.deviceLogBtn));
        next(lock, DoorLockVirtualLogActivity.class);
    }

    /** The screen turned (the demo lock's page recreated) keeps its page: its log key still opens the log. */
    @Test
    public void aTurnedDemoLockKeepsItsPage() throws Exception {
        register("13800001311", "secret02");
        Activity home = next(logIn("13800001311", "secret02"), RsdCenterActivity.class);
        DeviceVirtualListActivity.start(home);
        Activity list = next(home, DeviceVirtualListActivity.class);
        run(300);
        RecyclerView devices = (RecyclerView) find(list, rsd.main.lib.R.id.recyclerView);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).performClick();
        Activity lock = Robolectric.buildActivity(DeviceVirtualActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().recreate().get();
        run(300);
        assertFalse(lock.isFinishing());
        touch(find(lock, rsd.main.lib.R.id.deviceLogBtn));
        next(lock, DoorLockVirtualLogActivity.class);
    }
}
