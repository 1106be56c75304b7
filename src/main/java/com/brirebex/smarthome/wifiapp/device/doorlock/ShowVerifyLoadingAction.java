/*
 * Wraps a door lock view as a no-argument RxJava action whose every call runs the view's release
 * method.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action0;

final class ShowVerifyLoadingAction implements Action0 {

    private final DoorLockFunctions.View2 view;

    private ShowVerifyLoadingAction(DoorLockFunctions.View2 view) {
        this.view = view;
    }

    public static Action0 create(DoorLockFunctions.View2 view) {
        return new ShowVerifyLoadingAction(view);
    }

    @Override
    public void call() {
        this.view.release();
    }
}
