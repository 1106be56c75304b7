/*
 * Action1 that pairs a fixed Runnable with each emitted value, cast to Integer, and passes both to
 * the static IotcCameraConnAction.runWithResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class RunnableIntegerAction3 implements Action1 {
    private final Runnable action;

    private RunnableIntegerAction3(Runnable action) {
        this.action = action;
    }

    public static Action1 create(Runnable action) {
        return new RunnableIntegerAction3(action);
    }

    @Override
    public void call(Object value) {
        IotcCameraConnAction.runWithResult(action, (Integer) value);
    }
}
