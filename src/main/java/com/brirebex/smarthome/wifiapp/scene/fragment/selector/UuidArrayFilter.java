/*
 * Selects devices of the given uuida kinds for UuidCondSelectFragment, which keeps the devices
 * this returns true for. A device matches only when it has deviceInfo and uuidaInfo, its
 * mainSubType is 1, and its uuida is an array entry.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Func1;

final class UuidArrayFilter implements Func1<DeviceUUIDInfo, Boolean> {
    private final UUIDA[] uuids;

    private UuidArrayFilter(UUIDA[] uuids) {
        this.uuids = uuids;
    }

    public static Func1 of(UUIDA[] uuids) {
        return new UuidArrayFilter(uuids);
    }


    @Override
    public Boolean call(DeviceUUIDInfo info) {
        if((info != null) && (info.deviceInfo != null) && (info.uuidaInfo != null)) {
            if(info.deviceInfo.mainSubType() == 1) {
                UUIDA uuida = info.uuidaInfo.uuida;
                UUIDA[] models = this.uuids;
                int count = models.length;

                for(int index = 0; index < count; ++index) {
                    UUIDA uuida1 = models[index];
                    // Entries are compared by reference, and an empty array matches nothing.
                    if(uuida1 == uuida) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
