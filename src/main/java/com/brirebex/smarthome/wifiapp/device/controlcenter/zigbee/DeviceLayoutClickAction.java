/*
 * Forwards a click emission to the fragment's onLayoutClicked. The event is cast to Void, so it
 * carries no data, and any value other than null or a Void throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class DeviceLayoutClickAction implements Action1 {
    private final ControlCenterZigbeeFragment fragment;

    private DeviceLayoutClickAction(ControlCenterZigbeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ControlCenterZigbeeFragment fragment) {
        return new DeviceLayoutClickAction(fragment);
    }

    @Override
    public void call(Object event) {
        fragment.onLayoutClicked((Void) event);
    }
}
