package rsd.main.lib.adddevice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import cloud.AddDevicePaths;

/**
 * Stand-in for a not yet activated Wi-Fi device in BLE pairing mode (not the product's firmware),
 * on Robolectric's Bluetooth shadows: it advertises its name to the scans running, serves one
 * characteristic (write + notify) that takes JSON lines, and answers a "config" line: status 10
 * (Wi-Fi received), then 12 with its uuid once it has joined that Wi-Fi and reached the cloud, or
 * 13 when the name or password is not the network's.
 */
public class BleWifiDevice {

    private static final UUID SERVICE = UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final String uuid;
    private final String ssid;
    private final String psk;
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();
    private volatile JsonObject received;

    public BleWifiDevice(String name, String mac, String uuid, String ssid, String psk) {
        this.uuid = uuid;
        this.ssid = ssid;
        this.psk = psk;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connecting);
    }

    /** The last JSON line the app wrote, or null. */
    public JsonObject received() {
        return received;
    }

    /** One advertisement, heard by every scan running. */
    public void advertise() {
        byte[] name = device.getName().getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -55, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The phone connects: the device's service is there to find, and it takes the link. */
    private void connecting(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new BluetoothGattDescriptor(CONFIG_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        ShadowBluetoothGatt link = shadowOf(gatt);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(data);
        BluetoothGattCallback app = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] chunk = c.getValue();
                app.onCharacteristicWrite(g, c, status);
                written(g, app, c, chunk);
            }
        });
        new Thread(() -> {
            SystemClock.sleep(100);
            link.notifyConnection(device.getAddress());
        }, "ble-device").start();
    }

    private synchronized void written(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic c, byte[] chunk) {
        line.write(chunk, 0, chunk.length);
        byte[] bytes = line.toByteArray();
        if (bytes.length == 0 || bytes[bytes.length - 1] != '\n') return;
        line.reset();
        JsonObject message = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8).trim()).getAsJsonObject();
        received = message;
        if (!"config".equals(message.get("type").getAsString())) return;
        new Thread(() -> {
            takesTime(1000); // it reads the line, then says so
            notify(gatt, app, c, 10, null);
            takesTime(1000); // it joins the network and reaches the cloud
            if (ssid.equals(message.get("ssid").getAsString()) && psk.equals(message.get("psk").getAsString())) {
                AddDevicePaths.online(uuid);
                notify(gatt, app, c, 12, uuid);
            } else {
                notify(gatt, app, c, 13, null);
            }
        }, "ble-device").start();
    }

    /** Real time, as a device takes it: SystemClock.sleep under Robolectric's paused looper takes none. */
    private static void takesTime(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A notice line, sent in pieces of 20 bytes as the link carries them. */
    private static void notify(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic c, int status, String uuid) {
        JsonObject notice = new JsonObject();
        notice.addProperty("status", status);
        if (uuid != null) notice.addProperty("uuid", uuid);
        JsonObject message = new JsonObject();
        message.addProperty("type", "config");
        message.add("notice", notice);
        byte[] bytes = (message + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += 20) {
            c.setValue(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
            app.onCharacteristicChanged(gatt, c);
        }
    }
}
