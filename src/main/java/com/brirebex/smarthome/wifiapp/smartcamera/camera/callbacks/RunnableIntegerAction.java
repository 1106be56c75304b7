/*
 * Action1 that pairs a fixed Runnable with each emitted value, cast to Integer, and passes both to
 * the static IotcCameraConnAction.runWithCode.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class RunnableIntegerAction implements Action1 {
    private final Runnable action;

    private RunnableIntegerAction(Runnable action) {
        this.action = action;
    }

    public static Action1 create(Runnable action) {
        return new RunnableIntegerAction(action);
    }

    @Override
    public void call(Object value) {
        IotcCameraConnAction.runWithCode(action, (Integer) value);
    }
}
