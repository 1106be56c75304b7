/*
 * Flags devices whose mainSubType is 2 so that ActionDeviceSelectFragment can drop them with
 * filterNot. A null device, or one without deviceInfo, gives false and is kept. For example,
 * mainSubType 1 returns false.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

// 根据 设备的主子类型 来过滤设备
final class SubTypeTwoFilter implements Func1<DeviceUUIDInfo, Boolean> {

    private static final SubTypeTwoFilter INSTANCE = new SubTypeTwoFilter();

    private SubTypeTwoFilter() {

    }

    public static Func1 instance() {
        return INSTANCE;
    }


    @Override
    public Boolean call(DeviceUUIDInfo info) {
        if ((info != null) && (info.deviceInfo != null)) {
            int mainSubType = info.deviceInfo.mainSubType();

	        // 过滤掉主子类型为 2 的设备
            return (mainSubType == 2);
        }
        return false;
    }
}
