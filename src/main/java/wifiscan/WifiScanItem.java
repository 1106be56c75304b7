/*
 * List entry holding a Wi-Fi ScanResult that always reports TYPE_WIFI_SCAN_ITEM as its item type.
 * The scan result can be replaced in place through setScanResult.
 */
package wifiscan;

import android.net.wifi.ScanResult;

import app.device.DeviceListItem;

public class WifiScanItem implements DeviceListItem {

    public static final int TYPE_WIFI_SCAN_ITEM = 18071099;

    public ScanResult scanResult;

    public WifiScanItem(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public int getItemType() {
        return TYPE_WIFI_SCAN_ITEM;
    }
}
