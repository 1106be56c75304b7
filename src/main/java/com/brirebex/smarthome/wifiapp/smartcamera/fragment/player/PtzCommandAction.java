/*
 * Captures one PTZ command and action so controlPtz can schedule them through RxHelper. When run,
 * it passes both to the controller's doControlPtz, which sends them to the SDK for the device
 * camera. Each instance carries a single command and is built through create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.videogo.openapi.EZConstants;

import rx.functions.Action0;

final class PtzCommandAction implements Action0 {
    private final CameraPlayController controller;
    private final EZConstants.EZPTZCommand command;
    private final EZConstants.EZPTZAction action;

    private PtzCommandAction(CameraPlayController controller, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        this.controller = controller;
        this.command = command;
        this.action = action;
    }

    public static Action0 create(CameraPlayController controller, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        return new PtzCommandAction(controller, command, action);
    }

    @Override
    public void call() {
        controller.doControlPtz(command, action);
    }
}
