/*
 * No-argument Rx callback that calls reload on the fragment it was created with.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action0;

final class ShareSendReloadAction implements Action0 {
    private final ShareSendFragment fragment;

    private ShareSendReloadAction(ShareSendFragment shareSendFragment) {
        this.fragment = shareSendFragment;
    }

    public static Action0 create(ShareSendFragment shareSendFragment) {
        return new ShareSendReloadAction(shareSendFragment);
    }

    @Override
    public void call() {
        // This calls reload, a different method from the refresh that ShareSendRefreshAction
        // calls.
        fragment.reload();
    }

}
