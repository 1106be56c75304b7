package com.brirebex.smarthome.wifiapp.smartcamera;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Stateless action that runs cleanupTwoPartConfig. One shared instance serves all callers.
 */
final class CleanupAction implements Action0 {
    private static final CleanupAction instance = new CleanupAction();

    private CleanupAction() {
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        BindCameraAndConfigNetActivity.cleanupTwoPartConfig();
    }
}
