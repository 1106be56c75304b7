/*
 * Rx action fed by retry-button clicks. It casts each emitted item to Void and calls
 * SmartConfigActivity.onSmartConfigReset, which restarts the smart connection from progress 50.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;


import rx.functions.Action1;

final class SmartConfigResetAction implements Action1 {
    private final SmartConfigActivity activity;

    private SmartConfigResetAction(SmartConfigActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SmartConfigActivity activity) {
        return new SmartConfigResetAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onSmartConfigReset((Void) o);
    }
}
