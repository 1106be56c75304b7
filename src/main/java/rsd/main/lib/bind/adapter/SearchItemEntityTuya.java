/*
 * Search row keyed by a device id, which is also the subtitle; the title is the device type's name
 * with line breaks removed.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SearchItemEntityTuya extends SearchItemEntity {
    public SearchItemEntityTuya(UUIDA uuida, String devId) {
        super(devId);
        this.uuida = uuida;
        this.title = uuida.typeName.replace("\n", "");
        this.subTitle = devId;
    }

    @Override
    public SearchItemEntity copyItem() {
        // Copies from key, which is final, so the copy keeps the original id.
        return new SearchItemEntityTuya(uuida, key);
    }

    @Override
    public void setScanResult(@NonNull ScanResult scanResult) {
    }
}
