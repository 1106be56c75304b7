/*
 * Shared, stateless Rx callback that passes each emitted View to ShareSendFragment's static
 * action.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;

import rx.functions.Action1;

final class ShareSendViewAction implements Action1 {
    private static final ShareSendViewAction INSTANCE = new ShareSendViewAction();

    private ShareSendViewAction() {
    }

    /**
     * Always returns the same instance, created when the class loads.
     */
    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object view) {
        ShareSendFragment.action((View) view);
    }
}
