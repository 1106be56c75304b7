/*
 * RxJava action that carries one batch of camera models and the batch counter shared by one
 * connectCameras call; when the observable emits, it passes the batch, the counter and the emitted
 * value, cast to Integer, to CameraConnectionManager.connectBatch.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import java.util.List;

import rx.functions.Action1;

final class CameraBatchAction implements Action1 {

    private final CameraConnectionManager manager;
    private final List models;
    private final int[] retryCounter;

    private CameraBatchAction(CameraConnectionManager manager, List models, int[] retryCounter) {
        this.manager = manager;
        this.models = models;
        this.retryCounter = retryCounter;
    }

    public static Action1 create(CameraConnectionManager manager, List models,
                                 int[] retryCounter
    ) {
        return new CameraBatchAction(manager, models, retryCounter);
    }

    @Override
    public void call(Object params) {
        manager.connectBatch(models, retryCounter, (Integer) params);
    }
}
