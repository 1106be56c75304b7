/*
 * Deferred status report: captures a camera UID, status code and message, and when run hands them
 * to CameraConnectionManager.notifyStatus. updateStatus schedules it 20 ms ahead and caches the
 * status at once, so the cache changes before the listener is told.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import rx.functions.Action0;

final class StatusUpdateAction implements Action0 {

    private final String uid;
    private final String text;
    private final CameraConnectionManager manager;

    private final int status;

    private StatusUpdateAction(CameraConnectionManager manager, String uid, int status, String text) {
        this.manager = manager;
        this.uid = uid;
        this.status = status;
        this.text = text;
    }

    public static Action0 create(CameraConnectionManager manager, String uid, int status, String text) {
        return new StatusUpdateAction(manager, uid, status, text);
    }

    @Override
    public void call() {
        manager.notifyStatus(uid, status, text);
    }
}
