/*
 * Error-side Action1 bound to one IrcDevListActivity: each emitted value is cast to Throwable and
 * handed to the activity's onListFailure.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class ListFailureAction implements Action1 {
    private final IrcDevListActivity activity;

    private ListFailureAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevListActivity activity) {
        return new ListFailureAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onListFailure((Throwable)throwable);
    }
}
