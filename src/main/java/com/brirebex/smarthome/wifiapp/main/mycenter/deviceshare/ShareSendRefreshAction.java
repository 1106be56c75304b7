/*
 * No-argument Rx callback that calls refresh on the fragment it was created with.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action0;

final class ShareSendRefreshAction implements Action0 {
    private final ShareSendFragment fragment;

    private ShareSendRefreshAction(ShareSendFragment shareSendFragment) {
        this.fragment = shareSendFragment;
    }

    /**
     * Each call returns a new instance tied to its own fragment.
     */
    public static Action0 create(ShareSendFragment shareSendFragment) {
        return new ShareSendRefreshAction(shareSendFragment);
    }

    @Override
    public void call() {
        fragment.refresh();
    }

}
