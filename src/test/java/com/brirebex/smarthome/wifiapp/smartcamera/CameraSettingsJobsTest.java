package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Camera settings, opened from the live view's toolbar. */
public class CameraSettingsJobsTest extends AppJobs {

    /** Waits (10 s at most) while the looper runs until the condition holds. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) run(200);
        return condition.getAsBoolean();
    }

    /** The clickable card around a shown name. */
    private static View card(Activity home, String name) {
        View v = withText(home.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void aTutkCameraLiveOpensItsSettingsWhichShowItsWifiAndListTheNetworks() throws Exception {
        Activity home = DeviceListJobsTest.homeWith("13800001431",
                DeviceListJobsTest.device(1431, "ATARW4A1CAM00031", "Porch camera", true));
        card(home, "Porch camera").performClick();
        Activity play = next(home, VideoPlayActivity.class);
        assertTrue("the camera plays", until(() -> find(play, R.id.playBtn).getVisibility() == View.GONE));

        shadowOf(play).clickMenuItem(R.id.action_setting);
        Activity set = next(play, VideoSetActivity.class);
        PreferenceFragment settings = (PreferenceFragment) set.getFragmentManager().findFragmentByTag("mainFrag");
        Preference wifi = settings.findPreference("wifiPref");
        assertTrue("the camera told its network", until(() -> wifi.isEnabled()
                && "当前已连接到“Home-WiFi”，点击更改".equals(String.valueOf(wifi.getSummary()))));

        ListView rows = set.findViewById(android.R.id.list);
        View row = (View) withText(rows, "Wi-Fi").getParent().getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Activity networks = next(set, WifiListActivity.class);
        assertTrue(until(() -> shows(networks.getWindow().getDecorView(), "Home-WiFi(已连接)")));
    }
}
