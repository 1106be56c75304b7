/*
 * Rx error callback that casts each item to Throwable and passes it to the static onDisbindError,
 * along with the DeviceOperations instance captured by create.
 */
package com.brirebex.smarthome.wifiapp.device;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
    private final DeviceOperations presenter;

    private PresenterErrorAction(DeviceOperations presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DeviceOperations presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        DeviceOperations.onDisbindError(this.presenter, (Throwable) throwable);
    }
}
