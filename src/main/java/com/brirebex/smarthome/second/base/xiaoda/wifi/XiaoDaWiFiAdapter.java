/*
 * Keeps a list of scanned Wi-Fi networks in step with fresh scan results and shows each with a
 * signal icon and its SSID. refreshScanResults matches each result to an existing row through
 * findWifiItem, updating rows in place and appending new ones, while the currently connected
 * network is taken out of the list and returned to the caller. getSignalIcon picks one of four
 * icons from signal strength and whether the security string names a PSK mode. Rows whose network
 * no longer appears in a scan are kept.
 */
package com.brirebex.smarthome.second.base.xiaoda.wifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import wifiscan.WifiScanItem;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class XiaoDaWiFiAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public XiaoDaWiFiAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18071099, R.layout.xdab_item_wifi);
    }

    /**
     * 刷新搜索到的wifi列表, 并找到当前连接的wifi
     *
     * @param scanResults   当前搜索到的wifi列表
     * @param connectedWifi 当前连接的wifi:"\"SSID\"":
     */
    public ScanResult refreshScanResults(List<ScanResult> scanResults, String connectedWifi) {
        // Stays null when the list is null or empty or no result matches connectedWifi; with
        // several matches the last one is returned.
        ScanResult connectedResult = null;
        if (scanResults != null && !scanResults.isEmpty()) {

            boolean hasChange = false;
            List<DeviceListItem> addItems = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                if (scanResult == null) {
                    continue;
                }

                // connectedWifi is compared in quoted form, so the SSID is wrapped in double
                // quotes first; an SSID home matches the string "home" including its quotes.
                if (TextUtils.equals("\"" + scanResult.SSID + "\"", connectedWifi)) {
                    WifiScanItem wifiScanItem = findWifiItem(scanResult);
                    if (wifiScanItem != null) {
                        // The connected network is removed from the rows and not re-added, so it
                        // is not listed with the other networks.
                        mData.remove(wifiScanItem);
                        hasChange = true;
                    }
                    connectedResult = scanResult;
                    continue;
                }

                WifiScanItem wifiScanItem = findWifiItem(scanResult);
                if (wifiScanItem == null) {
                    wifiScanItem = new WifiScanItem(scanResult);
                    addItems.add(wifiScanItem);

                } else {
                    // An existing row gets the newer scan data in place and keeps its position.
                    wifiScanItem.setScanResult(scanResult);
                    hasChange = true;
                }
            }

            // At most one notifyDataSetChanged per call, and none when nothing was added, updated
            // or removed.
            if (addItems.isEmpty()) {
                if (hasChange) {
                    notifyDataSetChanged();
                }
            } else {
                mData.addAll(addItems);
                notifyDataSetChanged();
            }
        }
        return connectedResult;
    }

    /**
     * 信号图标
     */
    public int getSignalIcon(ScanResult wifi) {
        String capabilities = wifi.capabilities;
        // Case-insensitive match on the capabilities string; capabilities without either substring
        // get the icons without the password mark.
        boolean encrypt = capabilities.toUpperCase().contains("WPA-PSK") || capabilities.toUpperCase().contains("WPA2-PSK");
        // Levels are negative dBm values compared by magnitude: -72 gives 72, above 60, so the
        // weak icon; -55 gives 55 and the good one.
        int rssiSignal = Math.abs(wifi.level);
        if (rssiSignal > 60) {
            return encrypt ? R.drawable.icon_wifi_bad_password : R.drawable.icon_wifi_bad;
        } else {
            return encrypt ? R.drawable.icon_wifi_smiles_password : R.drawable.icon_wifi_smiles;
        }
    }


    /**
     * 在列表中查找与指定的wifi列表名称相同的数据项
     */
    public WifiScanItem findWifiItem(ScanResult scanResult) {
        // Matching is by SSID. A network with an empty SSID is matched by BSSID among the
        // entries that also have an empty SSID.
        if (scanResult == null) {
            return null;
        }
        boolean hidden = TextUtils.isEmpty(scanResult.SSID);
        // Returns the first matching row in list order; rows of other classes or without a scan
        // result are skipped.
        for (DeviceListItem item : mData) {
            if (item == null || !(item instanceof WifiScanItem)) {
                continue;
            }
            WifiScanItem i = (WifiScanItem) item;
            ScanResult scan = i.scanResult;
            if (scan == null) {
                continue;
            }
            if (hidden ? (TextUtils.isEmpty(scan.SSID) && TextUtils.equals(scan.BSSID, scanResult.BSSID))
                    : TextUtils.equals(scan.SSID, scanResult.SSID)) {
                return i;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        if (item instanceof WifiScanItem) {
            WifiScanItem wifiItem = (WifiScanItem) item;
            // The icon is recomputed on every bind from the stored scan result.
            helper.setImageResource(R.id.signal_img, getSignalIcon(wifiItem.scanResult));
            helper.setText(R.id.title_tv, wifiItem.scanResult.SSID);
        }
    }
}
