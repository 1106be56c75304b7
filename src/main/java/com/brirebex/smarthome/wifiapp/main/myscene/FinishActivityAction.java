/*
 * Callback with no arguments that finishes the ThirdDeviceCallActivity it was created with, for
 * use wherever an Rx Action0 is expected.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;

final class FinishActivityAction implements Action0 {

    private final ThirdDeviceCallActivity activity;

    private FinishActivityAction(ThirdDeviceCallActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(ThirdDeviceCallActivity activity) {
        return new FinishActivityAction(activity);
    }

    @Override
    public void call() {
        activity.finish();
    }
}
