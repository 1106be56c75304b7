/*
 * Rx error callback that forwards each throwable to the activity's onError rather than just
 * printing it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class SharedListErrorAction implements Action1 {
    private final SharedOrUnSharedListActivity activity;

    private SharedListErrorAction(SharedOrUnSharedListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SharedOrUnSharedListActivity activity) {
        return new SharedListErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        // The value must be a Throwable, which is what Rx error paths supply.
        this.activity.onError((Throwable) throwable);
    }
}
