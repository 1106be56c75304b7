/*
 * Stateless Action0 that calls the activity's static cleanupTwoPartConfig. It has no fields, so
 * every create call returns the same shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;


import rx.functions.Action0;

final class CleanupAction implements Action0 {
    private static final CleanupAction instance = new CleanupAction();

    private CleanupAction() {
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    public void call() {
        BindCameraAndConfigNetActivity.cleanupTwoPartConfig();
    }
}
