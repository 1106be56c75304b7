/*
 * Adapts an RxJava Action1 callback to IrcDevListActivity.onVoidResult, so the activity gets each
 * Void emission without an inner class.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ActivityVoidAction implements Action1 {
    private final IrcDevListActivity activity;

    private ActivityVoidAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IrcDevListActivity activity) {
        return new ActivityVoidAction(activity);
    }

    @Override
    public void call(Object o) {
        // A null value, the usual Void emission, passes this cast; any other type throws
        // ClassCastException.
        activity.onVoidResult((Void) o);
    }
}
