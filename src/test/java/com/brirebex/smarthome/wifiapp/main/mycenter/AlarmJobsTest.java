/*
 * Walks the alarm settings as a logged-in user. It opens them from MySettingActivity, turns the
 * sound off and picks a ringtone from a dialog. It then opens a fresh alarm screen to check that
 * both choices held. Rows are reached through row, which idles the main looper first so the list
 * has laid out its current items.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.json.PreferenceUtils;
import rsd.main.lib.center.RsdCenterActivity;

/** The alarm settings from "My" settings: sound off, a ringtone chosen, kept by the server. */
public class AlarmJobsTest extends AppJobs {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
     * helper does not scroll, so it suits only rows already on screen; any other row ends in a
     * NullPointerException.
     */
    static View row(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) find(activity, R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void soundAndRingtoneAreSetOnTheServer() throws Exception {
        register("13800000409", "secret409");
        next(logIn("13800000409", "secret409"), RsdCenterActivity.class);
        Activity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        row(settings, 0).performClick();
        Activity alarm = next(settings, SettingAlarmActivity.class);
        run(1000);
        // Before any change, the ringtone row shows the default 三全音.
        assertTrue(shows(row(alarm, 1), "三全音"));

        row(alarm, 0).performClick();
        run(1500);
        // isSound is read with 1 as its default, so only a stored 0 passes.
        assertEquals(0, (int) PreferenceUtils.get(alarm, "isSound", 1));

        row(alarm, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView ringtones = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, built here from the adapter for position 0, the first
        // ringtone in the dialog's list; the row must then show 风铃.
        ringtones.performItemClick(ringtones.getAdapter().getView(0, null, ringtones), 0, 0);
        run(1500);
        assertTrue(shows(row(alarm, 1), "风铃"));

        // A second SettingAlarmActivity loads its settings anew, so seeing the same ringtone and
        // sound flag shows they outlived the first screen.
        Activity again = Robolectric.buildActivity(SettingAlarmActivity.class).setup().get();
        run(1000);
        assertTrue(shows(row(again, 1), "风铃"));
        assertEquals(0, (int) PreferenceUtils.get(again, "isSound", 1));
    }
}
