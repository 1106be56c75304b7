/*
 * Shared, stateless Rx callback that passes each emitted View to ShareReceiveFragment's static
 * action.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;

import rx.functions.Action1;

final class ShareReceiveViewAction implements Action1 {
    private static final ShareReceiveViewAction INSTANCE = new ShareReceiveViewAction();

    private ShareReceiveViewAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object view) {
        // Any argument that is not a View throws ClassCastException here.
        ShareReceiveFragment.action((View) view);
    }
}
