/*
 * Checks that a device synced to the mini pad shows in the pad's device list. The pad is opened
 * from home and its device page is shown. Tapping the last row of the list starts the sync screen
 * for a result. The Hall row is ticked and saved there. The OK result is then handed back to the
 * pad by hand, because Robolectric does not route results between activities it built separately.
 * The private next builds whichever activity a started intent names, and deviceList looks up the
 * list inside the pad's device fragment.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import rsd.main.lib.center.RsdCenterActivity;

/** The mini pad opened from home: a device of the account is synced to the pad and shows on it. */
public class MiniPadJobsTest extends AppJobs {

    @Test
    public void aDeviceIsSyncedToThePad() throws Exception {
        RsdCenterActivity home = home("13800000791", device(7911, "ATARWAA5000791", "Pad"),
                device(7912, "ATARZ4A1000791", "Hall"));
        assertTrue(home.toDeviceAct("ATARWAA5000791"));
        FragmentActivity pad = (FragmentActivity) next(home, MiniPadActivity.class);
        // Gives the pad time to build its pager and fragments, which deviceList needs.
        run(1500);
        // the device page, as its tab shows it
        ((ViewPager) find(pad, R.id.viewPager)).setCurrentItem(0, false);
        ViewGroup devices = deviceList(pad);
        // The last child is the row that starts the sync screen; the intent check in next confirms
        // which screen it starts.
        touch(devices.getChildAt(devices.getChildCount() - 1));
        // The request is kept because its intent both builds the sync screen and is passed back to
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(pad).getNextStartedActivityForResult();
        Activity sync = next(request.intent, MiniPadSyncDataActivity.class);
        run(500);
        View row = withText(sync.getWindow().getDecorView(), "Hall");
        ((View) row.getParent()).findViewById(R.id.check).performClick();
        run(300);
        withText(sync.getWindow().getDecorView(), "保存").performClick();
        until(() -> shadowOf(sync).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(sync).getResultCode());

        // Delivers the sync screen's OK to the pad with the original request intent; an empty
        // Intent serves as the result data.
        shadowOf(pad).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        run(500);
        assertTrue(shows(deviceList(pad), "Hall"));
    }

    /** Starts the activity an intent names, as Android would for startActivityForResult. */
    private static Activity next(Intent intent, Class<? extends Activity> expected) {
        // Fails before anything is built if the intent targets another class; getComponent must be
        // set, as with an explicit intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so views can be found at once.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static ViewGroup deviceList(FragmentActivity pad) {
        for (Fragment f : pad.getSupportFragmentManager().getFragments()) {
            if (f instanceof MiniPadDeviceFragment) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Reached when no MiniPadDeviceFragment is attached yet, such as before the pager has
        // created its page.
        throw new AssertionError("no device page");
    }
}
