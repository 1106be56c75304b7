/*
 * Wraps a door lock view as a no-argument RxJava action; each call runs release on that view.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action0;

final class ShowExistLoadingAction implements Action0 {

    private final DoorLockFunctions.View2 view;

    private ShowExistLoadingAction(DoorLockFunctions.View2 view) {
        this.view = view;
    }

    public static Action0 create(DoorLockFunctions.View2 view) {
        return new ShowExistLoadingAction(view);
    }

    @Override
    public void call() {
        this.view.release();
    }
}
