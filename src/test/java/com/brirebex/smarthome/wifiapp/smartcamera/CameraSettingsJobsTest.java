/*
 * Opens a camera's settings through its live view and checks two of them: the Wi-Fi row and
 * network list, and the password change. settingsOf builds a home with one online camera, waits
 * for playback, then clicks the settings menu item. until polls by running the looper, and
 * clickRow finds a preference row by title through the list's adapter. The password test reads the
 * camera object that the connection singleton holds for the uid to check what was sent.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.tutk.IOTC.Camera;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import rsd.main.lib.R;
import rsd.main.lib.center.DeviceListJobsTest;

/** Camera settings, opened from the live view's toolbar. */
public class CameraSettingsJobsTest extends AppJobs {

    /** Waits (10 s at most) while the looper runs until the condition holds. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds of 200 ms; the last check is returned so the caller can assert on it.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) run(200);
        return condition.getAsBoolean();
    }

    /** The clickable card around a shown name. */
    private static View card(Activity home, String name) {
        View v = withText(home.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** A new user's TUTK camera played from home, and its settings opened from the live view. */
    private static Activity settingsOf(String phone, long feedId, String uid) throws Exception {
        // The uuid is ATARW4A1 plus the uid, the same uid later given to CameraModel.
        Activity home = DeviceListJobsTest.homeWith(phone,
                DeviceListJobsTest.device(feedId, "ATARW4A1" + uid, "Porch camera", true));
        card(home, "Porch camera").performClick();
        Activity play = next(home, VideoPlayActivity.class);
        // Playback must begin first, with the play button gone, before the toolbar's settings item
        // is clicked.
        assertTrue("the camera plays", until(() -> find(play, R.id.playBtn).getVisibility() == View.GONE));

        shadowOf(play).clickMenuItem(R.id.action_setting);
        return next(play, VideoSetActivity.class);
    }

    /** Clicks the settings row with this title (the list may not have laid it out). */
    private static void clickRow(Activity set, String title) {
        // Walks the adapter rather than child views, so rows not laid out are found too; with no
        // match nothing is clicked, and a later next() or dialog lookup fails.
        ListView rows = set.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((Preference) rows.getAdapter().getItem(i)).getTitle()))) {
                // performItemClick takes a null view, the row's position and id 0.
                rows.performItemClick(null, i, 0);
                return;
            }
        }
    }

    @Test
    public void aTutkCameraLiveOpensItsSettingsWhichShowItsWifiAndListTheNetworks() throws Exception {
        Activity set = settingsOf("13800001431", 1431, "CAM00031");
        // The settings fragment is found by its tag "mainFrag".
        PreferenceFragment settings = (PreferenceFragment) set.getFragmentManager().findFragmentByTag("mainFrag");
        Preference wifi = settings.findPreference("wifiPref");
        // Polls until the Wi-Fi row is enabled and its summary names Home-WiFi.
        assertTrue("the camera told its network", until(() -> wifi.isEnabled()
                && "当前已连接到“Home-WiFi”，点击更改".equals(String.valueOf(wifi.getSummary()))));

        clickRow(set, "WiFi设置");
        Activity networks = next(set, WifiListActivity.class);
        assertTrue(until(() -> shows(networks.getWindow().getDecorView(), "Home-WiFi(已连接)")));
        // a network's row asks for its password
        touch(networks.findViewById(R.id.top_layout));
        // The dialog that opens holds the Wi-Fi confirm button.
        assertTrue("the password is asked", ShadowDialog.getLatestDialog().findViewById(R.id.confirm_setWifif_btn) != null);
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndNothingIsSentToTheCamera() throws Exception {
        Activity set = settingsOf("13800001432", 1432, "CAM00032");
        // The run lets the settings list fill before its row is clicked.
        run(500);
        clickRow(set, "密码");
        run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText current = dialog.findViewById(R.id.editText);
        // The current password is set to 000000, with matching new and confirm values.
        current.setText("000000");
        ((EditText) dialog.findViewById(R.id.password_editText)).setText("newpass1");
        ((EditText) dialog.findViewById(R.id.password_confirm_editText)).setText("newpass1");
        touch(withText(dialog.getWindow().getDecorView(), "确定"));
        run(300);

        // The refusal shows as an error on the current-password field, and code 818 must not be
        // among those sent.
        assertEquals("密码错误", String.valueOf(current.getError()));
        Camera camera = IotcCameraConnAction.getInstance(new CameraModel("CAM00032", "", "")).getCamera();
        assertFalse(camera.sentIOCtrl().contains(818));
    }
}
