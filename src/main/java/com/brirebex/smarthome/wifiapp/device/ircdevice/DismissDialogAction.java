/*
 * Action1 bound to one IrcDevControlActivity. Each emitted value is cast to Dialog and handed to
 * that activity's handleDialog, and forActivity builds a new instance for each activity passed in.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.app.Dialog;


import rx.functions.Action1;

final class DismissDialogAction implements Action1 {
    private final IrcDevControlActivity activity;

    private DismissDialogAction(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevControlActivity activity) {
        return new DismissDialogAction(activity);
    }

    @Override
    public void call(Object dialog) {
        activity.handleDialog((Dialog)dialog);
    }
}
