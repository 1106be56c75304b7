/*
 * Read-only view of a BLE advertisement's scan record: manufacturer data, service UUIDs, device
 * name and per-UUID service data, each of which may be null.
 */
package ble.scan;

import android.os.ParcelUuid;

import androidx.annotation.Nullable;

import java.util.List;

public interface BleScanRecord {

    @Nullable
    byte[] getManufacturerData(int manufacturerId);

    @Nullable
    List<ParcelUuid> getServiceUuids();

    @Nullable
    String getDeviceName();

    @Nullable
    byte[] getServiceData(ParcelUuid serviceUuid);
}
