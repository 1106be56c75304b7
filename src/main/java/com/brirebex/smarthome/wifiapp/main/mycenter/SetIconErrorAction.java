/*
 * Each instance is bound to the SetUserIconActivity given to create. It calls that activity
 * directly on whichever thread invokes call, with no scheduling of its own.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

/**
 * Passes an upload failure, which must be a Throwable, to handleUploadError.
 */
final class SetIconErrorAction implements Action1 {
    private final SetUserIconActivity activity;

    private SetIconErrorAction(SetUserIconActivity setUserIconActivity) {
        this.activity = setUserIconActivity;
    }

    public static Action1 create(SetUserIconActivity setUserIconActivity) {
        return new SetIconErrorAction(setUserIconActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleUploadError((Throwable) obj);
    }
}
