/*
 * Casts the clicked row to a timer item info and passes it to handleItemSelect, which either opens
 * the editor or shows the not-editable tip.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

final class TimerItemSelectAction implements Action1 {
    private final AbstractDeviceTimerFragment owner;

    private TimerItemSelectAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(AbstractDeviceTimerFragment owner) {
        return new TimerItemSelectAction(owner);
    }

    @Override
    public void call(Object arg) {
        owner.handleItemSelect((UUIDA.DeviceSetTimerItemInfo) arg);
    }
}
