/*
 * Exercises the six-series screen's settings by opening it from home and choosing items from its
 * top-bar menu. The helper menu does the shared opening and click does the choosing; the
 * sync-command tests reuse click. The volume test reads the value sent to the device from the
 * app's device cache. The IR test stores a remote first, then adds a layout from the grid and
 * opens that layout's infrared screen to see the remote listed.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrJobsTest;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config.SixSeriesScreenLayoutConfigActivity;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.infrared.SixSeriesScreenLayoutInfraredActivity;

import org.junit.Test;

import rsd.main.lib.center.RsdCenterActivity;

/** The six-series screen's settings from its top-bar menu: volume, IR keys, custom commands. */
public class SixSeriesSettingsJobsTest extends AppJobs {

    /** Opens the screen from home and picks an item of its top-bar menu. */
    static Activity menu(String phone, long feedId, String uuid, String item) throws Exception {
        // Each call binds a new account with one screen, so each test passes its own phone number,
        // feedId and uuid.
        RsdCenterActivity home = home(phone, device(feedId, uuid, "Screen"));
        assertTrue(home.toDeviceAct(uuid));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        find(screen, R.id.qmui_topbar_more_horiz).performClick();
        run(800);
        click(screen, item);
        run(800);
        // The screen is returned, and callers look for whatever the menu item opened inside the
        // screen's own window, as the volume test does.
        return screen;
    }

    /** Clicks the shown text, as an item of its list where it stands in one. */
    static void click(Activity screen, String text) {
        // Starts at the view that shows the text and climbs toward the root until it reaches a
        // view with its own click listener or a list.
        View view = withText(screen.getWindow().getDecorView(), text);
        // The climb stops just below an AdapterView, because list rows are chosen through the list
        // and not through their own listeners; a text inside a ListView row ends with view set to
        // that row.
        while (view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            if (view.hasOnClickListeners()) {
                break;
            }
            view = (View) view.getParent();
        }
        // A list row is clicked with performItemClick, passing its position and id, so the list's
        // item-click listener runs as it would for a real tap.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else {
            // Otherwise the view reached is clicked: the first ancestor with a listener, or the
            // topmost view when none has one.
            view.performClick();
        }
        // Idling runs the work the click posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volumeRaisedAndSavedReachesTheScreen() throws Exception {
        Activity screen = menu("13800000764", 7641, "ATARWBA8000764", "音量设置");
        View dialog = screen.getWindow().getDecorView();
        assertTrue(shows(dialog, "音量设置（%）"));
        // One press of the add button followed by 保存 is expected to leave 51 in the cache.
        dialog.findViewById(R.id.addButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, "保存");
        // Waits for feedId 7641's setVolume stream to reach the cache; if it never arrives, the
        // lookup below is still null and the test fails there.
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7641L, "setVolume") != null);
        assertEquals("51", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(7641L, "setVolume").value);
    }

    @Test
    public void theIrLayoutListsTheScreensRemotes() throws Exception {
        RsdCenterActivity home = home("13800000765", device(7651, "ATARWBA8000765", "Screen"));
        // The remote is kept under dev7651, the deviceId that SlotJobsTest.device builds from the
        // feedId.
        IrJobsTest.acRemoteKept("dev7651", "Bedroom AC", "1");
        assertTrue(home.toDeviceAct("ATARWBA8000765"));
        Activity screen = next(home, SixSeriesScreenActivity.class);
        run(1000);
        // at once: Robolectric's clock, which a smooth scroll waits on, stands still
        ((ViewPager) find(screen, R.id.viewPager)).setCurrentItem(1, false);
        run(800);
        find(screen, R.id.add_button).performClick();
        Activity config = next(screen, SixSeriesScreenLayoutConfigActivity.class);
        run(800);
        ((android.view.ViewGroup) find(config, R.id.recyclerView)).getChildAt(4).performClick();
        run(1500);
        View layouts = find(screen, R.id.recycler_view);
        // Waits only for some row to appear, since the first child is then opened whatever its
        // title.
        until(() -> ((android.view.ViewGroup) layouts).getChildCount() > 0);
        ((android.view.ViewGroup) layouts).getChildAt(0).performClick();
        Activity ir = next(screen, SixSeriesScreenLayoutInfraredActivity.class);
        run(1500);
        androidx.recyclerview.widget.RecyclerView remotes = (androidx.recyclerview.widget.RecyclerView) find(ir, R.id.recyclerView);
        until(() -> remotes.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand at 1080 by 1920 so its rows exist as child
        // views that shows can search.
        remotes.measure(0, 0);
        remotes.layout(0, 0, 1080, 1920);
        assertTrue(shows(remotes, "Bedroom AC"));
    }
}
