/*
 * Rx callback bound to one list row: each emitted event calls the fragment's onHolderClick with
 * that row's ViewHolder.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action1;

final class ShareReceiveConfirmAction implements Action1 {
    private final ShareReceiveFragment fragment;
    /**
     * Fixed at creation, so the action always reports this holder, whatever row the holder shows
     * when the call runs.
     */
    private final ViewHolder holder;

    private ShareReceiveConfirmAction(ShareReceiveFragment shareReceiveFragment, ViewHolder viewHolder) {
        this.fragment = shareReceiveFragment;
        this.holder = viewHolder;
    }

    public static Action1 create(ShareReceiveFragment shareReceiveFragment, ViewHolder viewHolder) {
        return new ShareReceiveConfirmAction(shareReceiveFragment, viewHolder);
    }

    @Override
    public void call(Object event) {
        this.fragment.onHolderClick(this.holder, (Void) event);
    }
}
