package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ConfirmDeviceActivity;
import com.google.gson.JsonObject;

import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesSecondActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.AddDevicePaths;
import cloud.CloudStub;
import rsd.main.lib.R;
import rsd.main.lib.center.RsdCenterActivity;
import rsd.main.lib.gateway.DeviceDetailsActivity;

/**
 * A 433 curtain motor joins the user's RF gateway (移动射频中心): the gateway is put into pairing
 * from its screen, it reports the motor in pairing mode, the user tries the motor and confirms,
 * and the motor is bound under the gateway.
 */
public class AddSubDeviceJobsTest extends AppJobs {

    private static final String GATEWAY = "ATARWSA4A1B2C3D40601";
    private static final String MOTOR = "ATARS4A1A1B2C3D40602";
    /** Roller-blind motors: the code on one is RGA2 and ten hex digits, its uuid the type, 716550 and those. */
    private static final String ROLLER = "ATARS4A3716550ABCDEF0623";
    private static final String HELD_ROLLER = "ATARS4A3716550ABCDEF0624";

    private static RsdCenterActivity homeWithGateway(String phone, boolean online) throws Exception {
        register(phone, "secret69");
        JsonObject gateway = new JsonObject();
        gateway.addProperty("feedId", 6901);
        gateway.addProperty("deviceId", "dev6901");
        gateway.addProperty("uuid", GATEWAY);
        gateway.addProperty("deviceName", "Gateway");
        gateway.addProperty("mainSubType", 1);
        gateway.addProperty("onLine", online);
        CloudStub.bindDevice(phone, gateway);
        RsdCenterActivity home = (RsdCenterActivity) next(logIn(phone, "secret69"), RsdCenterActivity.class);
        run(1500);
        return home;
    }

    /** The sub-device's pairing key is pressed, in the logged-in user's home. */
    private static void inPairing(String duuid) {
        AddDevicePaths.subDeviceInPairing(AppApplication.getInstance().getLoginName(), duuid);
    }

    @Test
    public void aCurtainMotorJoinsTheGatewayAndIsBound() throws Exception {
        RsdCenterActivity home = homeWithGateway("13800000611", true);
        assertTrue(home.toDeviceAct(GATEWAY));
        Activity details = next(home, DeviceDetailsActivity.class);
        run(1000);
        // the motor's pairing key is pressed; then the gateway is put into pairing
        inPairing(MOTOR);
        touch(find(details, R.id.searchBtn));
        run(1500);
        Activity confirm = next(details, ConfirmDeviceActivity.class);
        // the user tries the motor, it moves: confirm
        find(confirm, R.id.iv_window_status).performClick();
        run(800);
        touch(find(confirm, R.id.bt_confirm));
        run(2500);
        assertTrue(ShadowToast.showedToast("配对成功！"));
        assertEquals(RsdCenterActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        DeviceUUIDInfo motor = null;
        for (DeviceUUIDInfo d : AppApplication.getInstance().getDeviceCache().getDevicesBySeries(null)) {
            if (d.uuidaInfo.uuid.startsWith("ATARS4A1")) motor = d;
        }
        assertTrue("the home list has the motor", motor != null);
        assertEquals(6901, motor.deviceInfo.pFeedId());
    }

    @Test
    public void aGatewayOffLineIsNotPutIntoPairing() throws Exception {
        RsdCenterActivity home = homeWithGateway("13800000612", false);
        assertTrue(home.toDeviceAct(GATEWAY));
        Activity details = next(home, DeviceDetailsActivity.class);
        run(1000);
        inPairing(MOTOR);
        find(details, R.id.searchBtn).performClick();
        run(1500);
        assertEquals("设备不在线！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    /**
     * From home: scan the roller motor's code, choose the user's gateway, put it into pairing (the
     * motor is in pairing mode) and confirm the motor the gateway reports.
     */
    private static Activity confirmScannedRoller(RsdCenterActivity home, String roller) throws Exception {
        AddDeviceJobsTest.withCamera();
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        AddDeviceJobsTest.view(add, R.id.qmui_rsd_device_add_scan).performClick();
        AddDeviceJobsTest.scanPicture(add, "RGA2" + roller.substring(14));
        Activity guide = next(add, AddGuidesSecondActivity.class);
        AddDeviceJobsTest.view(guide, com.brirebex.smarthome.wifiapp.R.id.next_step).performClick();
        // the gateway to join: the user's one
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
        Activity details = next(guide, DeviceDetailsActivity.class);
        run(1000);
        inPairing(roller);
        find(details, R.id.searchBtn).performClick();
        run(1500);
        Activity confirm = next(details, ConfirmDeviceActivity.class);
        // its code was scanned: the cloud is asked whether someone holds it before it is confirmed
        find(confirm, R.id.bt_confirm).performClick();
        run(2500);
        return confirm;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedRollerMotorIsCheckedAndJoinsTheChosenGateway() throws Exception {
        confirmScannedRoller(homeWithGateway("13800000613", true), ROLLER);
        assertTrue(ShadowToast.showedToast("配对成功！"));
        assertTrue("the home list has the motor", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(ROLLER) != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRollerMotorHeldByAnotherAccountIsRefused() throws Exception {
        register("13800000614", "secret69");
        JsonObject held = new JsonObject();
        held.addProperty("feedId", 6914);
        held.addProperty("deviceId", "dev6914");
        held.addProperty("uuid", HELD_ROLLER);
        held.addProperty("mainSubType", 1);
        CloudStub.bindDevice("13800000614", held);
        Activity confirm = confirmScannedRoller(homeWithGateway("13800000615", true), HELD_ROLLER);
        assertEquals("该设备已经与其他用户(13800000614)绑定", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        assertEquals(null, AppApplication.getInstance().getDeviceCache().getDeviceByUuid(HELD_ROLLER));
    }
}
