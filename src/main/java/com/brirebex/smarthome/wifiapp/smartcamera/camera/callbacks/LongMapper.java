/*
 * Rx mapping function that casts its input to Long and returns whatever
 * IotcCameraConnAction.mapTick produces for it, so the presenter can transform tick values in a
 * stream.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.functions.Func1;

final class LongMapper implements Func1 {
    private final IotcCameraConnAction presenter;

    private LongMapper(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(IotcCameraConnAction presenter) {
        return new LongMapper(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.mapTick((Long) o);
    }
}
