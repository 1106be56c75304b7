/*
 * An RxJava Action1 bound to one activity that casts each emitted value to Throwable and passes it
 * to the activity's onMasterError.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;


import rx.functions.Action1;

final class FenmeNoFailureAction implements Action1 {
    private final FenmeNoDeviceActivity activity;

    private FenmeNoFailureAction(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(FenmeNoDeviceActivity activity) {
        return new FenmeNoFailureAction(activity);
    }

    @Override
    public void call(Object value) {
        this.activity.onMasterError((Throwable) value);
    }
}
