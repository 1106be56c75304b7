package rsd.main.lib.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.clickRow;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.onHomeWifi;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.text;
import static rsd.main.lib.adddevice.AddDeviceJobsTest.view;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppJobs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;
import rsd.main.lib.center.RsdCenterActivity;

/**
 * Adding a device over Bluetooth, as a new user does it from home's "+": the device in BLE
 * pairing mode is found, gets the home Wi-Fi over its link, joins it and is activated and bound.
 */
public class AddDeviceBleJobsTest extends AppJobs {

    /** A one-key switch that pairs over BLE, as its firmware knows itself. */
    private static final String SWITCH = "ATARS1BhA1B2C3D40621";
    /** The name it advertises: PG, its device and model letters, and its own mark. */
    private static final String NAME = "PG" + UUIDA.ATARS1Bh.device + UUIDA.ATARS1Bh.model + "_4062";

    /** Bluetooth on, and the phone may scan and connect; location is on (BLE scans need it). */
    private static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The bind screen searchWithPassword opened, to recreate it as the system does. */
    private ActivityController<BindDeviceActivity> bindScreen;

    /** From home: add, "开关插座", the BLE switch, its guide, the home Wi-Fi with this password, the search. */
    private Activity searchWithPassword(Activity home, String password) throws InterruptedException {
        find(home, R.id.main_center_add_device).performClick();
        Activity add = next(home, RsdAddDeviceAcitivity.class);
        clickRow(add, "开关插座");
        clickRow(add, "极光一键开关\nRSD-JGO01W");
        bindScreen = Robolectric.buildActivity(BindDeviceActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        Activity bind = bindScreen.get();
        view(bind, R.id.confirmTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view(bind, R.id.nextTv).performClick();
        run(300);
        assertEquals("Home", ((EditText) view(bind, R.id.et_wifi_name)).getText().toString());
        ((EditText) view(bind, R.id.et_wifi_password)).setText(password);
        view(bind, R.id.tv_wifi_next).performClick();
        run(500);
        return bind;
    }

    @Test
    public void aBleSwitchGetsTheWifiOverItsLinkAndIsBound() throws Exception {
        register("13800000621", "secret62");
        Activity home = next(logIn("13800000621", "secret62"), RsdCenterActivity.class);
        onHomeWifi("Home");
        bluetoothOn();
        BleWifiDevice device = new BleWifiDevice(NAME,
                "A1:B2:C3:D4:06:21", SWITCH, "Home", "home-pass");
        Activity bind = searchWithPassword(home, "home-pass");
        device.advertise();
        for (int i = 0; i < 100 && text(bind, NAME) == null; i++) {
            run(100);
        }
        assertNotNull("the list shows it", text(bind, NAME));
        touch(view(bind, R.id.ble_device_connect_tv));
        // the system recreates the screen (a turn, a restore): the link starts again to the same switch
        Activity again = bindScreen.recreate().get();
        for (int i = 0; i < 200 && text(again, "设备绑定成功") == null; i++) {
            run(100);
        }
        assertEquals("home-pass", device.received().get("psk").getAsString());
        assertNotNull(text(again, "设备绑定成功"));
        for (int i = 0; i < 100 && AppApplication.getInstance().getDeviceCache().getDeviceByUuid(SWITCH) == null; i++) {
            run(100);
        }
        assertNotNull("the home list has it", AppApplication.getInstance().getDeviceCache().getDeviceByUuid(SWITCH));
    }

    @Test
    public void aWrongWifiPasswordLeavesTheBleSwitchOffLineAndUnbound() throws Exception {
        register("13800000622", "secret62");
        Activity home = next(logIn("13800000622", "secret62"), RsdCenterActivity.class);
        onHomeWifi("Home");
        bluetoothOn();
        BleWifiDevice device = new BleWifiDevice(NAME, "A1:B2:C3:D4:06:22", SWITCH, "Home", "home-pass");
        Activity bind = searchWithPassword(home, "not-the-pass");
        device.advertise();
        for (int i = 0; i < 100 && text(bind, NAME) == null; i++) {
            run(100);
        }
        view(bind, R.id.ble_device_connect_tv).performClick();
        for (int i = 0; i < 200 && text(bind, "设备连接网络失败") == null; i++) {
            run(100);
        }
        assertNotNull(text(bind, "设备连接网络失败"));
        assertNotNull(text(bind, bind.getString(R.string.bind_retry)));
        assertEquals(null, AppApplication.getInstance().getDeviceCache().getDeviceByUuid(SWITCH));
    }
}
