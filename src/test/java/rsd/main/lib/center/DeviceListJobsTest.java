package rsd.main.lib.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brirebex.smarthome.second.base.CenterDeviceSortListActivity;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cloud.CloudStub;
import rsd.main.lib.R;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.classify.RsdDeviceClassifyActivity;

/** The home tab's device list: my devices and their state, refresh, the classify screen and its delete, a toggle. */
public class DeviceListJobsTest extends AppJobs {

    /** A device as /device/customerbindlist lists it; its type comes from the uuid's first 8 letters. */
    public static JsonObject device(long feedId, String uuid, String name, boolean online) {
        JsonObject d = new JsonObject();
        d.addProperty("feedId", feedId);
        d.addProperty("deviceId", "dev" + feedId);
        d.addProperty("uuid", uuid);
        d.addProperty("deviceName", name);
        d.addProperty("mainSubType", 1);
        d.addProperty("onLine", online);
        return d;
    }

    /** The session is static: a new process starts logged out (AppJobs leaves only the bus). */

    /** Registers, binds the devices and logs in: the home screen with its list loaded. */
    public static Activity homeWith(String phone, JsonObject... devices) throws InterruptedException {
        register(phone, "secret55");
        for (JsonObject d : devices) {
            CloudStub.bindDevice(phone, d);
        }
        Activity home = next(logIn(phone, "secret55"), RsdCenterActivity.class);
        run(2500);
        return home;
    }

    private static int shownRes(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The list row (card) that shows this name. */
    private static View row(Activity home, String name) {
        return (View) withText(home.getWindow().getDecorView(), name).getParent();
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void homeListsMyDevicesWithTheirStateRefreshesAndOpensTheClassifyScreen() throws Exception {
        Activity home = homeWith("13800000501", device(501, "ATARS1Aa00000001", "Hall switch", true));
        assertEquals(HomeDeviceItemDevice.POWER_ICONID_CLOSE, shownRes(row(home, "Hall switch"), R.id.deviceControl3Iv));

        // a device bound elsewhere shows after a pull to refresh
        CloudStub.bindDevice("13800000501", device(503, "ATARS1Aa00000003", "Porch switch", true));
        ((QMUIPullRefreshLayout) find(home, R.id.pull_to_refresh)).setToRefreshDirectly();
        run(2000);
        assertTrue(shows(home.getWindow().getDecorView(), "Porch switch"));

        // more menu -> 设备分类 -> the device classes -> the classify screen of one
        find(home, R.id.moreIv).performClick();
        run(300);
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(shows(menu.getChildAt(0), "设备分类"));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Activity classes = next(home, CenterDeviceSortListActivity.class);
        ListView series = listIn(classes.getWindow().getDecorView());
        assertEquals(1, series.getCount());
        series.performItemClick(series.getChildAt(0), 0, 0);
        Activity classify = next(classes, RsdDeviceClassifyActivity.class);
        run(500);
        assertTrue(shows(classify.getWindow().getDecorView(), "Porch switch"));
        // a long press selects the switch; 删除 then asks before deleting it
        ((View) row(classify, "Porch switch").getParent()).performLongClick();
        run(300);
        touch(find(classify, R.id.deleteView));
        assertEquals("确定要删除选中设备？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aSwitchIsToggledFromTheList() throws Exception {
        Activity home = homeWith("13800000502", device(511, "ATARS1Aa00000011", "Desk switch", true));

        row(home, "Desk switch").findViewById(R.id.deviceControl3Iv).performClick();
        run(1500);
        assertEquals(HomeDeviceItemDevice.POWER_ICONID_OPEN, shownRes(row(home, "Desk switch"), R.id.deviceControl3Iv));

        // the server keeps it: a refresh reads the switch back as on
        ((QMUIPullRefreshLayout) find(home, R.id.pull_to_refresh)).setToRefreshDirectly();
        run(2000);
        assertEquals(HomeDeviceItemDevice.POWER_ICONID_OPEN, shownRes(row(home, "Desk switch"), R.id.deviceControl3Iv));
    }
}
