/*
 * Rx action that casts each emitted item to Long and passes it to IotcCameraConnAction.onTick; a
 * non-Long item fails with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.functions.Action1;

final class LongConsumer implements Action1 {
    private final IotcCameraConnAction presenter;

    private LongConsumer(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(IotcCameraConnAction presenter) {
        return new LongConsumer(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onTick((Long) o);
    }
}
