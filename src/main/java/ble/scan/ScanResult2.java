package ble.scan;

import ble.BleDevice;

public class ScanResult2 {

    private final BleDevice bleDevice;

    private final int rssi;

    private final long timestampNanos;

    private final ScanCallbackType callbackType;

    private final BleScanRecord scanRecord;

    public ScanResult2(BleDevice bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, BleScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }


    public BleDevice getBleDevice() {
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
