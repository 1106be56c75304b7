/*
 * Action1 bound to one IrcDevListActivity that casts each emitted value to Throwable and passes it
 * to the activity's showListError; forActivity makes a new instance on each call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class ShowListErrorAction implements Action1 {
    private final IrcDevListActivity activity;

    private ShowListErrorAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevListActivity activity) {
        return new ShowListErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.showListError((Throwable)throwable);
    }
}
