/*
 * Action1 that pairs a fixed Runnable with each emitted value, cast to Integer, and passes both to
 * the static IotcCameraConnAction.runWithStatus.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import rx.functions.Action1;

final class RunnableIntegerAction2 implements Action1 {
    private final Runnable action;

    private RunnableIntegerAction2(Runnable action) {
        this.action = action;
    }

    public static Action1 create(Runnable action) {
        return new RunnableIntegerAction2(action);
    }

    @Override
    public void call(Object value) {
        IotcCameraConnAction.runWithStatus(action, (Integer) value);
    }
}
