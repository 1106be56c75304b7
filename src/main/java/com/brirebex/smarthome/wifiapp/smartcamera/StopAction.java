package com.brirebex.smarthome.wifiapp.smartcamera;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action0;

/**
 * Stateless action that runs stopTwoPartConfig. One shared instance serves all callers.
 */
final class StopAction implements Action0 {
    private static final StopAction instance = new StopAction();

    private StopAction() {
    }

    public static Action0 create() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        BindCameraAndConfigNetActivity.stopTwoPartConfig();
    }
}
