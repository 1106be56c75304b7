/*
 * Search row for a device found over UDP, carrying its feed id, device id and access key; the MAC
 * becomes the key, the subtitle and the uuid field.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SearchItemEntityByUdp extends SearchItemEntity {
    public String uuid;
    public long feedId;
    public String deviceId;
    public String accesskey;

    public SearchItemEntityByUdp(UUIDA uuida, long feedId, String id, String key, String mac) {
        super(mac);
        this.uuida = uuida;
        this.title = uuida.typeName.replace("\n", "");
        this.subTitle = mac;
        this.feedId = feedId;
        this.deviceId = id;
        this.accesskey = key;
        this.uuid = mac;
    }

    @Override
    public SearchItemEntity copyItem() {
        // Passes uuid as the mac argument, which restores key and subtitle too, since the
        // constructor fills all three from it.
        return new SearchItemEntityByUdp(uuida, feedId, deviceId, accesskey, uuid);
    }

    @Override
    public void setScanResult(@NonNull ScanResult scanResult) {
    }
}
