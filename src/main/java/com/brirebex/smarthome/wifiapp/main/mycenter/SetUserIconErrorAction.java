/*
 * Adapts SetUserIconActivity.showUpdateError to an RxJava Action1 so it can serve as an error
 * callback: create captures one activity, and call casts each emitted object to Throwable and
 * passes it on.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;


import rx.functions.Action1;

final /* synthetic */ class SetUserIconErrorAction implements Action1 {
    private final SetUserIconActivity activity;

    private SetUserIconErrorAction(SetUserIconActivity setUserIconActivity) {
        this.activity = setUserIconActivity;
    }

    public static Action1 create(SetUserIconActivity setUserIconActivity) {
        return new SetUserIconErrorAction(setUserIconActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.showUpdateError((Throwable) obj);
    }
}
