/*
 * Search row for a device named by a uuid string, which is also its key; the title is the type
 * name with line breaks removed.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SearchItemEntityBle extends SearchItemEntity {
    public String uuid;

    public SearchItemEntityBle(UUIDA uuida, String uuid, String name) {
        super(uuid);
        this.uuida = uuida;
        this.title = uuida.typeName.replace("\n", "");
        this.subTitle = name;
        this.uuid = uuid;
    }

    @Override
    public SearchItemEntity copyItem() {
        // Passes the current subTitle as the name, so a changed subtitle carries into the copy.
        return new SearchItemEntityBle(uuida, uuid, subTitle);
    }

    @Override
    public void setScanResult(@NonNull ScanResult scanResult) {
    }
}
