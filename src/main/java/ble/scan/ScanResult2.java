/*
 * Immutable value pairing an RxAndroidBle device with the RSSI, timestamp, callback type and scan
 * record of one scan hit. Only the device and RSSI have getters; the other fields appear only in
 * toString.
 */
package ble.scan;

import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.scan.ScanCallbackType;

public class ScanResult2 {

    private final RxBleDevice bleDevice;

    private final int rssi;

    private final long timestampNanos;

    private final ScanCallbackType callbackType;

    private final BleScanRecord scanRecord;

    /**
     * Stores every argument as given, with no null checks.
     */
    public ScanResult2(RxBleDevice bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, BleScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }


    public RxBleDevice getBleDevice() {
        return bleDevice;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "bleDevice=" + bleDevice +
                ", rssi=" + rssi +
                ", timestampNanos=" + timestampNanos +
                ", callbackType=" + callbackType +
                ", scanRecord=" + scanRecord +
                '}';
    }

}
