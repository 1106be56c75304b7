/*
 * An RxJava Action1 holding one activity; each call casts the emitted value to Throwable and
 * reports it through the activity's onDeleteError.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;


import rx.functions.Action1;

final class FenmeNoThrowableAction implements Action1 {
    private final FenmeNoDeviceActivity activity;

    private FenmeNoThrowableAction(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(FenmeNoDeviceActivity activity) {
        return new FenmeNoThrowableAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onDeleteError((Throwable) value);
    }
}
