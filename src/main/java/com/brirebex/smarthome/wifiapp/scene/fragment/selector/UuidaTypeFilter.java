/*
 * Flags devices whose uuida is UUIDA.ATARWZA1, compared by reference, so that
 * ActionDeviceSelectFragment drops them with filterNot. Any other uuida returns false and the
 * device is kept.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Func1;

// 根据 uuida类型 来过滤设备
final class UuidaTypeFilter implements Func1<DeviceUUIDInfo, Boolean> {

    private static final UuidaTypeFilter INSTANCE = new UuidaTypeFilter();

    private UuidaTypeFilter() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }


    @Override
    public Boolean call(DeviceUUIDInfo info) {

        // 过滤掉类型为 ATARWZA1 的设备
        return (info.uuidaInfo.uuida == UUIDA.ATARWZA1);
    }
}
