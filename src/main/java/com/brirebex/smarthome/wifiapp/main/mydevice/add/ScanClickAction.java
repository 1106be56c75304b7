/*
 * Receives the throttled clicks on the scan header and forwards each one to
 * AddDeviceActivity.openScanner, which opens the QR scanner.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import rx.functions.Action1;

final class ScanClickAction implements Action1<Void> {

    private final AddDeviceActivity activity;

    private ScanClickAction(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1<Void> create(AddDeviceActivity activity) {
        return new ScanClickAction(activity);
    }

    @Override
    public void call(Void v) {
        activity.openScanner(v);
    }
}
