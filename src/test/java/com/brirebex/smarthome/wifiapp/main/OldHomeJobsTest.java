package com.brirebex.smarthome.wifiapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.slot.SlotJobsTest;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;
import com.videogo.openapi.EZOpenSDK;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.PersonalInformationActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.MyDeviceFragment;
import com.brirebex.smarthome.wifiapp.main.mydevice.MySeriesDeviceListActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.WelcomeActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cloud.CameraPaths;

import rsd.main.lib.center.DeviceListJobsTest;
import rsd.main.lib.center.SceneListJobsTest;

/**
 * The older home, started as `am start` would (no route leads to it from the live home): the
 * welcome guide's skip opens it; its device tab lists the account's devices and opens one, its
 * scene tab runs a scene, its "my" tab opens the message list; the device tab's add action opens
 * the older add screen, and a camera's row shows its online state.
 */
public class OldHomeJobsTest extends AppJobs {

    /** The device tab's page (the pager holds all three tabs' pages once they are set). */
    private static View devicePage(Activity main) {
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof MyDeviceFragment) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * A tab's page slides in: Robolectric's clock, which the pager's smooth scroll waits on, is
     * moved on, and the pager takes the frame that ends the scroll (nothing draws it here).
     */
    private static void slide(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(main, R.id.main_viewpager).computeScroll();
    }

    /** The welcome guide's skip opens the older home, which then sets its three tabs' pages. */
    private static Activity olderHome() throws InterruptedException {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        find(welcome, R.id.skip).performClick();
        Activity main = next(welcome, MainActivity.class);
        SlotJobsTest.until(() -> devicePage(main) != null);
        return main;
    }

    @Test
    public void theOlderHomeListsOpensRunsAndOpensMyItems() throws Exception {
        SlotJobsTest.home("13800001701", SlotJobsTest.device(1701, "ATARW1A1001701", "Desk plug"));
        SceneListJobsTest.saveScene("Home", "1", "");

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        find(welcome, R.id.skip).performClick();
        Activity main = next(welcome, MainActivity.class);
        SlotJobsTest.until(() -> withText(main.getWindow().getDecorView(), "Desk plug") != null);

        touch(find(main, R.id.mydeviceLinear));
        slide(main);
        View plug = withText(main.getWindow().getDecorView(), "Desk plug");
        assertNotNull("the device tab lists the plug", plug);
        ((View) plug.getParent().getParent()).performClick();
        Intent device = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("ATARW1A1001701", device.getStringExtra("uuid"));

        touch(find(main, R.id.mysceneLinear));
        slide(main);
        SlotJobsTest.until(() -> withText(main.getWindow().getDecorView(), "Home") != null);
        ((View) withText(main.getWindow().getDecorView(), "Home").getParent()).findViewById(R.id.sceneStartBtn).performClick();
        SlotJobsTest.until(() -> main.getString(R.string.main_addscene_ctl_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.main_addscene_ctl_success), ShadowToast.getTextOfLatestToast());

        touch(find(main, R.id.mycenterLinear));
        slide(main);
        run(300);
        View messages = withText(main.getWindow().getDecorView(), main.getString(R.string.message_center));
        assertNotNull("the my tab lists the message centre", messages);
        ((View) messages.getParent()).performClick();
        next(main, MessageActivity.class);
        // the user's name is in the header that opens the profile
        touch(find(main, R.id.usernameTV));
        assertEquals(PersonalInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The device tab's add entry opens the older add screen; a scanned raw code is looked up at
     * /device/admin, and a camera no one holds goes on to its binding screen.
     */
    @Test
    public void theOlderAddScreenLooksAScannedCodeUp() throws Exception {
        SlotJobsTest.home("13800001702");
        Activity main = olderHome();
        find(main, R.id.mydeviceLinear).performClick();
        slide(main);
        String addDevice = main.getString(R.string.main_menu_adddevice);
        SlotJobsTest.until(() -> withText(devicePage(main).findViewById(R.id.mToolbar), addDevice) != null);
        View addAction = withText(devicePage(main).findViewById(R.id.mToolbar), addDevice);
        assertNotNull("the device tab's toolbar shows its add action", addAction);
        addAction.performClick();
        Activity add = next(main, AddDeviceActivity.class);

        find(add, R.id.scanRV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "CAM1702\n"));
        SlotJobsTest.until(add::isFinishing);
        Intent bind = shadowOf(add).getNextStartedActivity();
        assertEquals(BindCameraAndConfigNetActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("CAM1702", bind.getStringExtra("CAMERAID"));
    }

    /** A bound camera has its row in the older device tab, with its online state. */
    @Test
    public void theOlderDeviceTabShowsACameraAndItsOnlineState() throws Exception {
        SlotJobsTest.home("13800001703", DeviceListJobsTest.device(1703, "ATARW4A1CAM01703", "Porch camera", true));
        Activity main = olderHome();
        find(main, R.id.mydeviceLinear).performClick();
        String online = main.getString(R.string.device_state_online);
        SlotJobsTest.until(() -> withText(devicePage(main), "Porch camera") != null && withText(devicePage(main), online) != null);
        View name = withText(devicePage(main), "Porch camera");
        assertNotNull("the device tab lists the camera", name);
        TextView state = ((View) name.getParent()).findViewById(R.id.onlineStateTv);
        assertEquals(online, state.getText().toString());
    }

    /** A lock's row in the older device tab opens it remotely once the security password is typed. */
    @Test
    public void theOlderDeviceTabOpensALockRemotely() throws Exception {
        SlotJobsTest.home("13800001709", SlotJobsTest.device(1709, "ATARZaA1001709", "Front lock"));
        assertTrue(AppApplication.getInstance().getApiComponent().rxFromCachedApiService()
                .secondAdd(AppApplication.getInstance().getToken(), new SecondAddRequest("1234", "secret70"))
                .toBlocking().single().isSuccess());
        Activity main = olderHome();
        find(main, R.id.mydeviceLinear).performClick();
        SlotJobsTest.until(() -> withText(devicePage(main), "Front lock") != null);
        View row = withText(devicePage(main), "Front lock");
        while (row.findViewById(R.id.deviceCtlRemoteOpenDoorLayout) == null) row = (View) row.getParent();
        row.findViewById(R.id.deviceCtlRemoteOpenDoorLayout).performClick();
        run(1000);
        AdapterView<?> keypad = ShadowDialog.getLatestDialog().findViewById(R.id.keypad_grid);
        for (int digit : new int[] {1, 2, 3, 4, 12}) {
            keypad.performItemClick(null, digit - 1, digit - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SlotJobsTest.until(() -> AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(1709, "operate1") != null);
        assertEquals("1", AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(1709, "operate1").value);
    }

    /** The device tab's series grid opens a series' own list, which stays one list when the screen is turned. */
    @Test
    public void aSeriesListStaysOneListWhenTurned() throws Exception {
        SlotJobsTest.home("13800001704", SlotJobsTest.device(1704, "ATARW1A1001704", "Desk plug"));
        Activity main = olderHome();
        find(main, R.id.mydeviceLinear).performClick();
        slide(main);
        Toolbar bar = devicePage(main).findViewById(R.id.mToolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        run(300);
        RecyclerView series = devicePage(main).findViewById(R.id.deviceSeriesRv);
        series.getChildAt(0).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        ActivityController<MySeriesDeviceListActivity> controller =
                Robolectric.buildActivity(MySeriesDeviceListActivity.class, list).setup();
        controller.recreate();
        run(300);
        int lists = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MyDeviceFragment) lists++;
        }
        assertEquals(1, lists);
    }

    /** The device tab, when it opens, asks the Ezviz cloud for the user's cameras again: one added since the log-in is known. */
    @Test
    public void theOlderDeviceTabFetchesTheCamerasAddedSinceTheLogIn() throws Exception {
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a"});
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        agreeBoth(splash());
        CameraPaths.cameraOnline("CB1705001", "ABCDEFGH");
        SlotJobsTest.home("13800001705");
        SlotJobsTest.until(() -> EzUtils.getAccesToken() != null);
        run(1000);
        EZOpenSDK.getInstance().addDevice("CB1705001", "ABCDEFGH");
        YsApiManager ys = AppApplication.getInstance().getApiComponent().getYsApiManager();
        assertNull(ys.getEZDeviceInfo("13800001705", "CB1705001"));
        olderHome();
        SlotJobsTest.until(() -> ys.getEZDeviceInfo("13800001705", "CB1705001") != null);
        assertNotNull(ys.getEZDeviceInfo("13800001705", "CB1705001"));
    }

    /** Started with no one logged in, the older home sends the user to log in on its first resume. */
    @Test
    public void theOlderHomeAsksForALogInWhenNoneIsKept() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
    }
}
