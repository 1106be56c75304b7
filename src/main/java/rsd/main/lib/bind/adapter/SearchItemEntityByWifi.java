/*
 * Search row for a Wi-Fi network found by a scan, keyed by the SSID it was created with.
 * setScanResult replaces the held scan result and the subtitle but not the key. putIn and from
 * move the type and scan result through a Bundle, and from builds a new row.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SearchItemEntityByWifi extends SearchItemEntity {
    private ScanResult scanResult;

    public SearchItemEntityByWifi(@NonNull UUIDA uuida, @NonNull ScanResult scanResult) {
        super(scanResult.SSID);
        this.uuida = uuida;
        this.title = uuida.typeName.replace("\n", "");
        this.scanResult = scanResult;
        this.subTitle = scanResult.SSID;
    }

    @Override
    public void setScanResult(@NonNull ScanResult scanResult) {
        this.scanResult = scanResult;
        this.subTitle = scanResult.SSID;
    }

    @Override
    public SearchItemEntity copyItem() {
        // Built from the latest scan result, so the copy's key is the current SSID rather than
        // this row's key.
        return new SearchItemEntityByWifi(uuida, scanResult);
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    /** Puts the type and scan result in a fragment's arguments, from which {@link #from} rebuilds it. */
    public void putIn(Bundle args) {
        args.putSerializable("uuida", uuida);
        args.putParcelable("scanResult", scanResult);
    }

    public static SearchItemEntityByWifi from(Bundle args) {
        return new SearchItemEntityByWifi((UUIDA) args.getSerializable("uuida"), args.getParcelable("scanResult"));
    }
}
