/*
 * Action0 that holds one YsPlayCallbackActivity and calls its openVideoLogin when run. Each create
 * call makes a new instance tied to the activity it was given.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action0;

final class OpenVideoLoginAction implements Action0 {
    private final YsPlayCallbackActivity activity;

    private OpenVideoLoginAction(YsPlayCallbackActivity ysPlayCallbackActivity) {
        this.activity = ysPlayCallbackActivity;
    }

    public static Action0 create(YsPlayCallbackActivity ysPlayCallbackActivity) {
        return new OpenVideoLoginAction(ysPlayCallbackActivity);
    }

    @Override
    public void call() {
        this.activity.openVideoLogin();
    }
}
