/*
 * Log source the streams fragment pages through; it adds paging control and UUIDA access to
 * DeviceDataProvider.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.device.uuida.UUIDA;

public interface StreamsLogLoader extends DeviceDataProvider {
    boolean loadLogs(boolean reload);
    UUIDA getUUIDA();
    boolean isEnd();
}
