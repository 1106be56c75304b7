/*
 * Forwards an RxJava emission to the fragment's onDelayComplete; the untyped Action1 casts the
 * value to Integer, so a value of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class DelayCompleteAction implements Action1 {
    private final ControlCenterZigbeeFragment fragment;

    private DelayCompleteAction(ControlCenterZigbeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ControlCenterZigbeeFragment fragment) {
        return new DelayCompleteAction(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.onDelayComplete((Integer) value);
    }
}
