/*
 * Drives the central-AC screens through the curtain tests' open helper, which takes the screen
 * class to expect. One test changes a unit's power, mode, fan and set temperature and checks both
 * the screen and the cached streams. Two tests start the gateway's upgrade against the test cloud,
 * one with a gateway address in ext1 and one without. They tell the outcomes apart by what the
 * cloud recorded, by the tip dialog and by a refusal toast.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.open;
import static com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest.value;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirebex.smarthome.wifiapp.AppJobs;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.AppliancePaths;

import rsd.main.lib.R;

/** The central-AC gateway and its units, opened from home. */
public class CentralAcJobsTest extends AppJobs {

    /**
     * The tip the upgrade is expected to show once the request is accepted; both upgrade tests
     * look for it.
     */
    private static final String UPGRADE_TIP = "升级指令发送成功，请将网关设备断电再上电，耐心等待设备升级完成";

    /**
     * True if any dialog shown so far is still showing and has the tip text in its view tree;
     * dialogs already dismissed do not count.
     */
    private static boolean upgradeTipShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), UPGRADE_TIP)) return true;
        }
        return false;
    }

    private static void click(Activity screen, int id) {
        touch(find(screen, id));
    }

    /** A unit turns on, takes cooling, a fan speed and 26 °C; each reaches the gateway and the screen follows. */
    @Test
    public void aUnitTakesPowerModeFanAndTemperature() throws Exception {
        Activity screen = open(home("13800000871", device(8071, "ATARWLA4000871", "Hall AC")), "ATARWLA4000871",
                BrasaTiaSubActivity.class);
        click(screen, R.id.funPowerLayout);
        // Power is checked on the icon's selected state first, and then in the cache.
        until(() -> find(screen, R.id.funPowerIv).isSelected());
        assertTrue(find(screen, R.id.funPowerIv).isSelected());
        assertEquals("1", value(8071L, "power"));
        click(screen, R.id.funModeCoolLayout);
        until(() -> "1".equals(value(8071L, "mode")));
        assertEquals("1", value(8071L, "mode"));
        click(screen, R.id.funWindSpeedLayout);
        until(() -> "1".equals(value(8071L, "fan")));
        assertEquals("1", value(8071L, "fan"));
        SeekBar bar = (SeekBar) find(screen, R.id.setTempSeekBar);
        // Drives the bar's listener as a drag would: a change to progress 10, then the release.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 10, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TextView set = (TextView) find(screen, R.id.setTempTv);
        // Progress 10 is expected to show as 26 °C and to be sent as tem 26.
        until(() -> "温度（26°C）".contentEquals(set.getText()));
        assertEquals("温度（26°C）", set.getText().toString());
        assertEquals("26", value(8071L, "tem"));
    }

    /** The gateway's upgrade: the maker's brands are offered, the first picked, and the upgrade asked for its address. */
    @Test
    public void theGatewayIsUpgradedToAPickedBrand() throws Exception {
        // Points the brasatia.url property at the test cloud's local port, so the gateway's
        // requests land in the test's cloud.
        System.setProperty("brasatia.url", "http://127.0.0.1:" + cloud.port());
        JsonObject gateway = device(8072, "ATARWZA8000872", "AC gateway");
        // ext1 carries the gateway address the upgrade is checked against; the refusal test leaves
        // it out.
        gateway.addProperty("ext1", "GW000872");
        Activity screen = open(home("13800000872", gateway), "ATARWZA8000872", BrasaTiaGatewayActivity.class);
        // A pause for the brand list before the send key is touched, and another before the
        // confirm button is looked for.
        run(1000);
        click(screen, R.id.sendBgIv);
        run(500);
        View ok = withText(screen.getWindow().getDecorView(), "确定");
        ok.performClick();
        // AppliancePaths.upgrade gives null until an upgrade request for this address has reached
        // the cloud.
        until(() -> AppliancePaths.upgrade("GW000872") != null);
        assertEquals("1", AppliancePaths.upgrade("GW000872"));
        until(CentralAcJobsTest::upgradeTipShown);
        assertTrue(upgradeTipShown());
    }

    /** A gateway with no address is refused by the maker's cloud: the refusal is shown and no upgrade tip. */
    @Test
    public void anUpgradeWithoutAGatewayAddressIsRefused() throws Exception {
        System.setProperty("brasatia.url", "http://127.0.0.1:" + cloud.port());
        Activity screen = open(home("13800000873", device(8073, "ATARWZA8000873", "AC gateway")), "ATARWZA8000873",
                BrasaTiaGatewayActivity.class);
        run(1000);
        click(screen, R.id.sendBgIv);
        run(500);
        withText(screen.getWindow().getDecorView(), "确定").performClick();
        // Without an address, the refusal arrives as a toast, and its text need only contain the
        // error phrase.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("参数错误"));
        // No tip dialog may appear after a refusal.
        assertFalse(upgradeTipShown());
    }
}
