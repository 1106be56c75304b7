/*
 * Error callback of the scan-click stream; forwards the throwable to
 * AddDeviceActivity.onException, which shows its message in a toast.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import rx.functions.Action1;

final class ScanErrorAction implements Action1<Throwable> {

    private final AddDeviceActivity activity;

    private ScanErrorAction(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1<Throwable> create(AddDeviceActivity activity) {
        return new ScanErrorAction(activity);
    }

    @Override
    public void call(Throwable throwable) {
        activity.onException(throwable);
    }
}
