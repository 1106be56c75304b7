package rsd.main.lib.gateway.zigbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;
import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ConfirmDeviceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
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
public class GatewaySubDeviceJobsTest extends AppJobs {

    private static final String GATEWAY = "ATARWSA4A1B2C3D40601";
    private static final String MOTOR = "ATARS4A1A1B2C3D40602";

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

    @Test
    public void aCurtainMotorJoinsTheGatewayAndIsBound() throws Exception {
        RsdCenterActivity home = homeWithGateway("13800000611", true);
        assertTrue(home.toDeviceAct(GATEWAY));
        Activity details = next(home, DeviceDetailsActivity.class);
        run(1000);
        // the motor's pairing key is pressed; then the gateway is put into pairing
        AddDevicePaths.subDeviceInPairing(MOTOR);
        find(details, R.id.searchBtn).performClick();
        run(1500);
        Activity confirm = next(details, ConfirmDeviceActivity.class);
        // the user tries the motor, it moves: confirm
        find(confirm, R.id.iv_window_status).performClick();
        run(800);
        find(confirm, R.id.bt_confirm).performClick();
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
        AddDevicePaths.subDeviceInPairing(MOTOR);
        find(details, R.id.searchBtn).performClick();
        run(1500);
        assertEquals("设备不在线！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
