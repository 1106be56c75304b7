/*
 * Shows each String passed to call as a short toast through the fragment's showShortToast, so the
 * fragment can act as an RxJava message consumer.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class ToastAction implements Action1<String> {

    private final DoorLockFragment fragment;

    private ToastAction(DoorLockFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<String> create(DoorLockFragment fragment) {
        return new ToastAction(fragment);
    }

    @Override
    public void call(String msg) {
        fragment.showShortToast(msg);
    }
}
