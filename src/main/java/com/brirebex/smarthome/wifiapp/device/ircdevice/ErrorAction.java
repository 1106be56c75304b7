/*
 * Rx error callback that passes each Throwable to IrcDevListActivity.handleError on the activity
 * instance captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final IrcDevListActivity activity;

    private ErrorAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IrcDevListActivity activity) {
        return new ErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.handleError((Throwable) o);
    }
}
