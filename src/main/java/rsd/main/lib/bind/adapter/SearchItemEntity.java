/*
 * Base row data for the search list: the device type, the shown title and subtitle, and a fixed
 * key that SearchAdapter matches against Wi-Fi SSIDs.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.device.uuida.UUIDA;

public abstract class SearchItemEntity {
    public UUIDA uuida;
    public String title;
    public String subTitle;
    public final String key;

    public SearchItemEntity(String key) {
        this.key = key;
    }

    public abstract SearchItemEntity copyItem();

    public abstract void setScanResult(@NonNull ScanResult scanResult);
}
