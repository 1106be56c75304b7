/*
 * Checks SyncMqttDataActivity, reached through myItem. Each test chooses rows, presses a sync
 * button and then polls until two things hold: the device cache has the stream that was sent, and
 * the latest toast gives the success and failure counts. syncScreen builds the home and opens the
 * screen, and stream reads one property back from the cache.
 */
package com.brirebex.smarthome.wifiapp.localservice.mqtt;

import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.device;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.home;
import static com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest.until;
import static com.brirebex.smarthome.wifiapp.localservice.mesh.ResetMeshJobsTest.myItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.localservice.multicontrol.MultiControlJobsTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mqtt.SocketClient;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.center.SceneListJobsTest;

/**
 * "同步MQTT数据" from the "My" tab: the chosen devices are told the MQTT server and group they
 * use: the default server with the user's id, or the server of one's own that the developer
 * settings hold; and the scenes that command a device, so it can run them offline.
 */
public class SyncMqttJobsTest extends AppJobs {

    /** The lamp SceneListJobsTest.bindLamp binds. */
    private static final long LAMP = 5001;

    private static String stream(long feedId, String streamId) {
        // Null for a stream that was never written to this feed.
        return AppApplication.getInstance().getDeviceCache().getDeviceProperty(feedId, streamId);
    }

    /** Home with Hall, Porch and this many more switches (at most 8), then the sync screen. */
    private static Activity syncScreen(String phone, long feedId, int more) throws Exception {
        // Uuids come from the phone number. For "13800001711", substring(5) is "001711", giving
        // "ATARZ4A1001711" for Hall and "ATARS1Bh001711" for Porch. Extra switches use
        // substring(6), for example "ATARS1Bh201711" for i = 2. A single-digit i keeps that
        // length, which is why more stops at 8.
        JsonObject[] devices = new JsonObject[2 + more];
        devices[0] = device(feedId, "ATARZ4A1" + phone.substring(5), "Hall");
        devices[1] = device(feedId + 1, "ATARS1Bh" + phone.substring(5), "Porch");
        for (int i = 2; i < devices.length; i++) devices[i] = device(feedId + i, "ATARS1Bh" + i + phone.substring(6), "Switch " + i);
        RsdCenterActivity home = home(phone, devices);
        myItem(home, "同步MQTT数据");
        Activity sync = next(home, SyncMqttDataActivity.class);
        // Porch is listed second, so its name showing means the list has loaded.
        until(() -> shows(sync.getWindow().getDecorView(), "Porch"));
        return sync;
    }

    @Test
    public void devicesAreToldTheServerAndTheUsersGroup() throws Exception {
        Activity sync = syncScreen("13800001711", 17111, 0);
        View decor = sync.getWindow().getDecorView();
        withText(decor, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(sync, R.id.syncBt).performClick();
        // Both conditions are polled, because the cache write and the toast can come in either
        // order.
        until(() -> stream(17112, "serverip") != null && "同步完成！已成功2个，失败0个".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同步完成！已成功2个，失败0个", ShadowToast.getTextOfLatestToast());
        // With no server of one's own, the default host is sent, the user's id is sent as the
        // group, and the device's own name goes along as devname.
        assertEquals("mqtt.smarthome.example", stream(17112, "serverip"));
        assertEquals(String.valueOf(AppApplication.getInstance().getUserId()), stream(17112, "userid"));
        assertEquals("Porch", stream(17112, "devname"));
    }

    @Test
    public void aServerOfOnesOwnIsSentAndNoDeviceIsRefused() throws Exception {
        // a list longer than the screen still leaves the keys below it room
        Activity sync = syncScreen("13800001712", 17121, 8);
        // Set on SocketClient before syncing. The values sent are read from there, not from the
        // developer screen.
        SocketClient.getInstance().setGroupId("012345");
        SocketClient.getInstance().setServerHost("127.0.0.1");
        // Nothing is chosen yet, so the sync is refused with a toast.
        touch(find(sync, R.id.syncBt));
        assertEquals("请至少选择一个设备", ShadowToast.getTextOfLatestToast());

        MultiControlJobsTest.rowOf(withText(sync.getWindow().getDecorView(), "Hall")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(find(sync, R.id.syncBt));
        until(() -> stream(17121, "serverip") != null && "同步完成！已成功1个，失败0个".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("127.0.0.1", stream(17121, "serverip"));
        assertEquals("012345", stream(17121, "userid"));
        assertEquals("同步完成！已成功1个，失败0个", ShadowToast.getTextOfLatestToast());
        // Porch, feed 17122, was not chosen, so it received nothing.
        assertEquals(null, stream(17122, "serverip"));
    }

    @Test
    public void aDeviceIsGivenTheScenesThatCommandIt() throws Exception {
        register("13800001713", "secret70");
        Activity login = logIn("13800001713", "secret70");
        // bindLamp binds the lamp with feed id LAMP, and the saved scene "Home" commands it.
        SceneListJobsTest.bindLamp("13800001713");
        SceneListJobsTest.saveScene("Home", "1", "");
        RsdCenterActivity home = (RsdCenterActivity) next(login, RsdCenterActivity.class);
        run(1000);
        myItem(home, "同步MQTT数据");
        Activity sync = next(home, SyncMqttDataActivity.class);
        View decor = sync.getWindow().getDecorView();
        until(() -> shows(decor, "Lamp"));
        MultiControlJobsTest.rowOf(withText(decor, "Lamp")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(sync, R.id.syncSceneBt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Same button fallback as elsewhere: "确定", or "OK" with English resources.
        View ok = withText(decor, "确定");
        (ok != null ? ok : withText(decor, "OK")).performClick();
        until(() -> stream(LAMP, "actions") != null && "同步完成！已成功1个，失败0个".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同步完成！已成功1个，失败0个", ShadowToast.getTextOfLatestToast());
        String actions = stream(LAMP, "actions");
        // Only the middle field may vary, as one to eight word characters. The switch, value,
        // scene name and trailing 0 are fixed.
        assertTrue(actions, actions.matches("switch1:1:\\w{1,8}:Home:0;"));
        // A scene with no conditions is sent as an empty string, not left null.
        assertEquals("", stream(LAMP, "conditions"));
    }
}
