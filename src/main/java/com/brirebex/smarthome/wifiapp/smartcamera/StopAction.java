/*
 * Stateless Action0 that calls the activity's static stopTwoPartConfig. Create always hands out
 * one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action0;

final class StopAction implements Action0 {
    private static final StopAction instance = new StopAction();

    private StopAction() {
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    public void call() {
        BindCameraAndConfigNetActivity.stopTwoPartConfig();
    }
}
