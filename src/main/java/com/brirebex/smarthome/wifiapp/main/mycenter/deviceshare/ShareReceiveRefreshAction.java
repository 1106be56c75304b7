/*
 * Shared, stateless no-argument Rx callback that runs ShareReceiveFragment's static no-argument
 * action.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action0;

final class ShareReceiveRefreshAction implements Action0 {
    private static final ShareReceiveRefreshAction INSTANCE = new ShareReceiveRefreshAction();

    private ShareReceiveRefreshAction() {
    }

    /**
     * Returns the one instance built when the class loads; that instance holds no fragment
     * reference.
     */
    public static Action0 get() {
        return INSTANCE;
    }

    @Override
    public void call() {
        ShareReceiveFragment.action();
    }
}
