/*
 * Observable.OnSubscribe that casts the subscriber it receives and hands it to
 * IotcCameraConnAction.onSubscribe. Each subscription to the resulting Observable therefore runs
 * the presenter's emission logic for that subscriber.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;


import rx.Observable;
import rx.Subscriber;

final class OnSubscribeBinder implements Observable.OnSubscribe {
    private final IotcCameraConnAction presenter;

    private OnSubscribeBinder(IotcCameraConnAction presenter) {
        this.presenter = presenter;
    }

    public static Observable.OnSubscribe create(IotcCameraConnAction presenter) {
        return new OnSubscribeBinder(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onSubscribe((Subscriber) o);
    }
}
