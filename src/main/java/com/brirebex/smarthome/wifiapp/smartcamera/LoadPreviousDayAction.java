/*
 * Action0 bound to one YsPlayCallbackActivity that calls its loadPreviousDay when run. It fits any
 * place where RxJava expects a no-argument callback, and each create call makes a new instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action0;

final class LoadPreviousDayAction implements Action0 {
    private final YsPlayCallbackActivity activity;

    private LoadPreviousDayAction(YsPlayCallbackActivity ysPlayCallbackActivity) {
        this.activity = ysPlayCallbackActivity;
    }

    public static Action0 create(YsPlayCallbackActivity ysPlayCallbackActivity) {
        return new LoadPreviousDayAction(ysPlayCallbackActivity);
    }

    @Override
    public void call() {
        this.activity.loadPreviousDay();
    }
}
