/*
 * Stateless Action0 that calls the activity's static releaseTwoPartConfig. Every create call
 * returns the single shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action0;

final class ReleaseAction implements Action0 {
    private static final ReleaseAction instance = new ReleaseAction();

    private ReleaseAction() {
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    public void call() {
        BindCameraAndConfigNetActivity.releaseTwoPartConfig();
    }
}
