/*
 * Rx callback that confirms a share on each event by passing a list captured at creation to the
 * fragment's onConfirmShare.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import java.util.List;

import rx.functions.Action1;

final class ShareSendListConfirmAction implements Action1 {
    private final ShareSendFragment fragment;
    /**
     * A raw list held by reference, so changes made to it after creation are visible when the
     * callback fires.
     */
    private final List list;

    private ShareSendListConfirmAction(ShareSendFragment shareSendFragment, List list) {
        this.fragment = shareSendFragment;
        this.list = list;
    }

    public static Action1 create(ShareSendFragment shareSendFragment, List list) {
        return new ShareSendListConfirmAction(shareSendFragment, list);
    }

    @Override
    public void call(Object event) {
        this.fragment.onConfirmShare(this.list, (Void) event);
    }
}
