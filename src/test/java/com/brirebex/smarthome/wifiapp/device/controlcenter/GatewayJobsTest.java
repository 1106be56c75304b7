/*
 * Exercises gateway screens of several kinds, each opened from a home built with the gateway and,
 * where needed, its sub-devices bound through pDeviceId and pFeedId. Most tests touch the screen,
 * reach a menu entry through menu or pick, and check what reached the gateway by reading its
 * cached stream. Others check what the screen lists after the cloud reports a join, names or
 * records. menu opens the top bar's more list, and pick looks up an entry by label in the first
 * ListView of the window, throwing an AssertionError if no entry matches. joining reads the join
 * command of feed 9081 only, which the two tests whose gateway has that feed share.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SubNamesResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ConfirmDeviceActivity;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainJobsTest;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.GatewayClockActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockBackLightActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockRecordsActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockSettingActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockTimeSyncActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;
import com.brirebex.smarthome.wifiapp.device.tygateway.TYGatewayDetailsActivity;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.SensorPaths;
import device.stream.GatewayCommandStream;
import device.stream.GatewayMaintenanceStream;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.gateway.DeviceDetailsActivity;
import rsd.main.lib.gateway.curtainchannel.SetCurtainChannelActivity;
import rsd.main.lib.gateway.sync.SyncDeviceNameActivity;

/** Gateways opened from home: their sub-devices join through them. */
public class GatewayJobsTest extends AppJobs {

    /**
     * The Zigbee centre (its screen started as am start does after log in: the home routes this
     * gateway to its details page) lets sub-devices join; the new one it reports is offered for confirming.
     */
    @Test
    public void theZigbeeCentreLetsADeviceJoinAndOffersItForConfirming() throws Exception {
        // The home is built for its side effects only; the gateway screen is started directly with
        // the feedId and uuid extras.
        home("13800000961", device(9061, "ATARWZA1000961", "Centre"));
        Intent intent = new Intent(AppApplication.getInstance(), DeviceActivity.class)
                .putExtra("feedId", 9061L).putExtra("uuid", "ATARWZA1000961");
        Activity hub = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        run(1000);
        // Touching the device layout is expected to send JOINNETWORK1 with value 1.
        find(hub, R.id.deviceLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9061L,
                GatewayCommandStream.JOINNETWORK1.streamid()) != null);
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9061L,
                GatewayCommandStream.JOINNETWORK1.streamid()).value);
        // The cloud then reports a new sub-device's uuid to the gateway; after the pause, the
        // confirm screen must be the next screen started.
        SensorPaths.report("13800000961", 9061, "uuid", "ATARS4A1009611");
        run(1500);
        next(hub, ConfirmDeviceActivity.class);
    }

    /** The switch-panel gateway's menu syncs the names set on the panel onto its sub-device and keys. */
    @Test
    public void theSwitchPanelGatewaySyncsItsSubDevicesNames() throws Exception {
        JsonObject sub = device(9072, "ATARS1Ab0009072", "Switch");
        // pDeviceId and pFeedId tie the switch to the panel gateway, and the same device id is
        // used to read the names back later.
        sub.addProperty("pDeviceId", "dev9071");
        sub.addProperty("pFeedId", 9071);
        RsdCenterActivity home = home("13800000971", device(9071, "ATARWSA50009071", "Panel gateway"), sub);
        // The names are the sub-device's uuid followed by its alias and its key names, joined by
        // bars.
        SensorPaths.gatewayNames(9071, "ATARS1Ab0009072|Hall|Left|Right");
        Activity gateway = CurtainJobsTest.open(home, "ATARWSA50009071", DeviceDetailsActivity.class);
        menu(gateway, "同步设备名称");
        Activity sync = next(gateway, SyncDeviceNameActivity.class);
        run(1500);
        // The sync screen must list the panel's names before sync is touched.
        assertTrue(shows(sync.getWindow().getDecorView(), "Hall"));
        assertTrue(shows(sync.getWindow().getDecorView(), "Right"));
        touch(find(sync, R.id.sync));
        run(1500);
        assertTrue(sync.isFinishing());
        // Reads the saved names straight from the API, blocking for the single reply, and takes
        // the first result for the gateway's device id.
        SubNamesResponse.Result names = AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                .subNamesList(AppApplication.getInstance().getToken(), "dev9071").toBlocking().single().resultlist.get(0);
        assertEquals("Hall", names.alias);
        assertEquals("Left", names.keylist.get(0).keyAlias);
        // Key names keep their order: the first after the alias goes to key one and the next to
        // key two.
        assertEquals("Right", names.keylist.get(1).keyAlias);
    }

    /** The IO/485 gateway searches for the type of sub-device chosen; the one that joins is listed. */
    @Test
    public void theIoGatewayLetsTheChosenTypeOfSubDeviceJoin() throws Exception {
        // This IO gateway has feed 9081, the feed joining reads.
        Activity gateway = SlotJobsTest.open(home("13800000981", device(9081, "ATARWZAa0009081", "IO gateway")),
                "ATARWZAa0009081");
        find(gateway, R.id.tv_search).performClick();
        run(300);
        pick(gateway, "声光报警器");
        // type 3, model 32: (3 << 24) | (32 << 16)
        until(() -> "52428800".equals(joining()));
        assertEquals("52428800", joining());
        // The siren joins under the same type label that was picked.
        SensorPaths.subDeviceJoins("13800000981", 9081, device(9082, "ATART5A20009082", "Siren"), "声光报警器");
        // The expected count is the hint resource filled with "1", so the check follows whatever
        // text that resource holds.
        String one = gateway.getString(R.string.main_fragment_gateway_network_size_hint, "1");
        TextView count = (TextView) find(gateway, R.id.tv_device_count);
        until(() -> one.contentEquals(count.getText()));
        assertEquals(one, count.getText().toString());
    }

    /** The IO/485 gateway's screen, rebuilt as after a rotation, still counts the sub-device that joins. */
    @Test
    public void theIoGatewayRebuiltStillCountsTheSubDeviceThatJoins() throws Exception {
        home("13800000983", device(9083, "ATARWZAa0009083", "IO gateway"));
        Intent intent = new Intent(AppApplication.getInstance(), DeviceActivity.class)
                .putExtra("feedId", 9083L).putExtra("uuid", "ATARWZAa0009083");
        // recreate rebuilds the activity after setup, as a rotation would, so the search runs on
        // the new instance.
        Activity gateway = Robolectric.buildActivity(DeviceActivity.class, intent).setup().recreate().get();
        run(1000);
        find(gateway, R.id.tv_search).performClick();
        run(300);
        pick(gateway, "声光报警器");
        // No join command is read here; only the count on the rebuilt screen is checked.
        SensorPaths.subDeviceJoins("13800000983", 9083, device(9084, "ATART5A20009084", "Siren"), "声光报警器");
        String one = gateway.getString(R.string.main_fragment_gateway_network_size_hint, "1");
        TextView count = (TextView) find(gateway, R.id.tv_device_count);
        until(() -> one.contentEquals(count.getText()));
        assertEquals(one, count.getText().toString());
    }

    /** The TY gateway's Zigbee page searches; the sub-device that joins is counted. */
    @Test
    public void theTyGatewayLetsAZigbeeSubDeviceJoin() throws Exception {
        Activity gateway = CurtainJobsTest.open(home("13800000985", device(9085, "ATARWZA50009085", "TY gateway")),
                "ATARWZA50009085", TYGatewayDetailsActivity.class);
        find(gateway, R.id.main_fragment_gateway_seach_button).performClick();
        run(500);
        // A door sensor joins after the search, and only the count label is checked.
        SensorPaths.subDeviceJoins("13800000985", 9085, device(9086, "ATARZ7A10009086", "Door"), "门磁");
        String one = gateway.getString(R.string.main_fragment_gateway_network_size_hint, "1");
        TextView count = (TextView) find(gateway, R.id.main_fragment_gateway_size_hint_text);
        until(() -> one.contentEquals(count.getText()));
        assertEquals(one, count.getText().toString());
    }

    /** The TY gateway's offers page lists the shop coupons published, for the push client this account bound. */
    @Test
    public void theTyGatewayListsItsCoupons() throws Exception {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("title", "Gateway coupon");
        coupon.addProperty("money", "20");
        coupon.addProperty("desc", "Off a sensor");
        coupon.addProperty("expireDate", "2027-01-31");
        coupon.addProperty("tbUrl", "http://127.0.0.1/coupon");
        // The coupon is published under "tb" before the home is built, so it is already there when
        // the offers page asks.
        SensorPaths.publishCoupon("tb", coupon);
        RsdCenterActivity home = home("13800000987", device(9087, "ATARWZA50009087", "TY gateway"));
        // the push SDK hands over its client id, which the app binds to the account
        AppApplication.getInstance().geTuiOnGetClientId("cid0987", "1");
        run(500);
        Activity gateway = CurtainJobsTest.open(home, "ATARWZA50009087", TYGatewayDetailsActivity.class);
        ((View) withText(gateway.getWindow().getDecorView(), "活动").getParent()).performClick();
        until(() -> shows(gateway.getWindow().getDecorView(), "Gateway coupon"));
        assertTrue(shows(gateway.getWindow().getDecorView(), "Gateway coupon"));
        // The expiry shows as a fixed prefix followed by the published expireDate.
        assertTrue(shows(gateway.getWindow().getDecorView(), "有效期至2027-01-31"));
    }

    /** The gateway clock's menu sets its time: the date and time the screen shows reach the clock. */
    @Test
    public void theGatewayClockTakesTheTimeShown() throws Exception {
        Activity clock = CurtainJobsTest.open(home("13800000991", device(9091, "ATARWSA30009091", "Clock")),
                "ATARWSA30009091", GatewayClockActivity.class);
        // button2 opens the clock's menu list, which pick then searches.
        find(clock, R.id.button2).performClick();
        run(300);
        pick(clock, "时间校准");
        Activity sync = next(clock, ClockTimeSyncActivity.class);
        // Date and time are read from the sync screen before the save, so the expected value
        // follows exactly what the screen showed.
        String date = ((TextView) find(sync, R.id.dateTv)).getText().toString();
        String time = ((TextView) find(sync, R.id.timeTv)).getText().toString();
        find(sync, R.id.saveTv).performClick();
        until(sync::isFinishing);
        assertTrue(sync.isFinishing());
        // yyMM, 00, ddHHmm, 01 as the clock reads it
        String sent = date.substring(2, 4) + date.substring(5, 7) + "00" + date.substring(8, 10)
                + time.substring(0, 2) + time.substring(3, 5) + "01";
        // The expected value takes fixed character offsets: the last two year digits, the month
        // and the day from the date, and the hours and minutes from the time; it must match the
        // cached clock_time1 exactly.
        assertEquals(sent, AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9091L, "clock_time1").value);
    }

    /** Only the gateway's administrator may let sub-devices join: a shared user's search sends nothing. */
    @Test
    public void aSharedUserCannotLetSubDevicesJoin() throws Exception {
        JsonObject shared = device(9081, "ATARWZAa0009081", "IO gateway");
        // mainSubType 2 marks the gateway as shared with this account; it reuses feed 9081 so that
        // joining reads it.
        shared.addProperty("mainSubType", 2);
        Activity gateway = SlotJobsTest.open(home("13800000982", shared), "ATARWZAa0009081");
        find(gateway, R.id.tv_search).performClick();
        run(300);
        pick(gateway, "声光报警器");
        run(1000);
        assertEquals("您不是管理员，没有权限操作！", ShadowToast.getTextOfLatestToast());
        // joining is null when no join command was cached, so the search sent nothing.
        assertNull(joining());
    }

    /** The gateway clock's backlight page sends the level picked. */
    @Test
    public void theGatewayClockTakesABacklightLevel() throws Exception {
        Activity clock = CurtainJobsTest.open(home("13800000992", device(9092, "ATARWSA30009092", "Clock")),
                "ATARWSA30009092", GatewayClockActivity.class);
        find(clock, R.id.button2).performClick();
        run(300);
        pick(clock, "背光调节");
        Activity backlight = next(clock, ClockBackLightActivity.class);
        View level = withText(backlight.getWindow().getDecorView(), "2");
        while (!(level.getParent() instanceof RecyclerView)) level = (View) level.getParent();
        // The "2" text sits inside a row; climbing to the RecyclerView's direct child reaches the
        // row that takes the click.
        level.performClick();
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9092L, "Backlight1") != null);
        assertEquals("2", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9092L, "Backlight1").value);
    }

    /**
     * An alarm the gateway clock reports is shown on its page; saving it there switches it on at the
     * clock. Its records page lists the commands spoken to it.
     */
    @Test
    public void theGatewayClockSwitchesOnAnAlarmSavedAndListsItsRecords() throws Exception {
        RsdCenterActivity home = home("13800000993", device(9093, "ATARWSA30009093", "Clock"));
        // Both reports come before the clock screen opens, so they are there on its first load.
        SensorPaths.report("13800000993", 9093, "offline_cmd", "Lights on");
        // off, every day, 07:30
        SensorPaths.report("13800000993", 9093, "alarm1", "011111110730");
        Activity clock = CurtainJobsTest.open(home, "ATARWSA30009093", GatewayClockActivity.class);
        assertEquals("07:30", ((TextView) find(clock, R.id.alarm1Time)).getText().toString());
        touch(find(clock, R.id.alarm1Layout));
        Activity alarm = next(clock, ClockSettingActivity.class);
        find(alarm, R.id.topbar_right_save_tv).performClick();
        until(alarm::isFinishing);
        assertTrue(alarm.isFinishing());
        // Saving flips only the first character, from 0 to 1, and the days and time are sent back
        // unchanged.
        assertEquals("111111110730",
                AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9093L, "alarm1").value);
        touch(find(clock, R.id.recordsLayout));
        Activity records = next(clock, ClockRecordsActivity.class);
        until(() -> shows(records.getWindow().getDecorView(), "Lights on"));
        assertTrue(shows(records.getWindow().getDecorView(), "Lights on"));
        touch(find(records, R.id.swipeRefreshLayout));
    }

    /** The switch-panel gateway's curtain channels: a curtain taken off channel two is left out of what the gateway is sent. */
    @Test
    public void theSwitchPanelGatewaySetsItsCurtainChannels() throws Exception {
        JsonObject hall = device(9075, "ATARS4A30009001", "Hall curtain");
        JsonObject bedroom = device(9076, "ATARS4A30009003", "Bedroom curtain");
        for (JsonObject curtain : new JsonObject[] {hall, bedroom}) {
            // Both curtains are tied to the panel gateway by its device id and feed.
            curtain.addProperty("pDeviceId", "dev9074");
            curtain.addProperty("pFeedId", 9074);
        }
        RsdCenterActivity home = home("13800000974", device(9074, "ATARWSA50009074", "Panel gateway"), hall, bedroom);
        Activity gateway = CurtainJobsTest.open(home, "ATARWSA50009074", DeviceDetailsActivity.class);
        menu(gateway, "设置窗帘通道");
        Activity channels = next(gateway, SetCurtainChannelActivity.class);
        run(500);
        // both curtains start on both channels; the hall one (channel 1) is taken off channel two
        RecyclerView list = (RecyclerView) find(channels, R.id.recyclerView);
        // Scrolls to the last item so the rows near the end are laid out before the children are
        // searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(300);
        View last = null;
        // Keeps the last laid-out child that shows the hall curtain, which is expected to be its
        // row under channel two.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Hall curtain")) last = list.getChildAt(i);
        }
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(channels, R.id.saveTv));
        until(channels::isFinishing);
        // Saving must finish the page; the bound value checked next is 5 | 4 << 16, which, because
        // shift binds tighter than or, is 5 | 262144 = 262149.
        assertTrue(channels.isFinishing());
        // channel one: bits 1 and 3; channel two (high 16 bits): bit 3
        assertEquals(String.valueOf(5 | 4 << 16),
                AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9074L, "chnbind_id").value);
    }

    /** The switch-panel gateway's menu clears all its data once confirmed. */
    @Test
    public void theSwitchPanelGatewayClearsItsDataWhenConfirmed() throws Exception {
        Activity gateway = CurtainJobsTest.open(home("13800000973", device(9077, "ATARWSA50009077", "Panel gateway")),
                "ATARWSA50009077", DeviceDetailsActivity.class);
        menu(gateway, "清除所有数据");
        // The confirm dialog's button is found in the latest dialog by the text of the ok string
        // resource.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gateway.getString(R.string.ok)).performClick();
        until(() -> "清除所有数据成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("清除所有数据成功", ShadowToast.getTextOfLatestToast());
        // RESETDATA1 carries 1 once the clear has been sent.
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9077L,
                GatewayMaintenanceStream.RESETDATA1.streamid()).value);
    }

    /**
     * Returns the cached join command of feed 9081, or null while none has been sent.
     */
    private static String joining() {
        com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue value = AppApplication.getInstance()
                .getDeviceCache().getDeviceStatusValue(9081L, GatewayCommandStream.JOINNETWORK1.streamid());
        return value == null ? null : value.value;
    }

    /** The switch-panel gateway's menu reboots it once confirmed. */
    @Test
    public void theSwitchPanelGatewayRebootsWhenConfirmed() throws Exception {
        Activity gateway = CurtainJobsTest.open(home("13800000972", device(9073, "ATARWSA50009073", "Panel gateway")),
                "ATARWSA50009073", DeviceDetailsActivity.class);
        menu(gateway, "重启网关");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gateway.getString(R.string.ok)).performClick();
        // Waits for the reboot command to appear in the cache before its value is checked.
        until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9073L,
                GatewayMaintenanceStream.REBOOT1.streamid()) != null);
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(9073L,
                GatewayMaintenanceStream.REBOOT1.streamid()).value);
    }

    /** Opens the top bar's menu (the more key) and picks the entry with this label. */
    static void menu(Activity screen, String label) throws InterruptedException {
        // The pause lets the more list appear before pick looks for it.
        find(screen, R.id.btn_more).performClick();
        run(300);
        pick(screen, label);
    }

    /** Picks the entry with this label in the list a menu shows. */
    static void pick(Activity screen, String label) throws InterruptedException {
        ListView list = listIn(screen.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh row for each position, so the label can be read even for rows
            // not on screen.
            View item = list.getAdapter().getView(i, null, list);
            if (shows(item, label)) {
                // Clicks with the position used as both position and id, then pauses for whatever
                // the entry opens.
                list.performItemClick(item, i, i);
                run(800);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
