/*
 * No-argument Rx callback that holds one fragment and one ViewHolder; each call reports that
 * holder to the fragment's onConfirmed.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action0;

final class ShareReceiveHolderAction implements Action0 {
    private final ShareReceiveFragment fragment;
    private final ViewHolder holder;

    private ShareReceiveHolderAction(ShareReceiveFragment shareReceiveFragment, ViewHolder viewHolder) {
        this.fragment = shareReceiveFragment;
        this.holder = viewHolder;
    }

    /**
     * Both arguments are stored as given without checks, so a null fragment fails only when call
     * runs.
     */
    public static Action0 create(ShareReceiveFragment shareReceiveFragment, ViewHolder viewHolder) {
        return new ShareReceiveHolderAction(shareReceiveFragment, viewHolder);
    }

    @Override
    public void call() {
        this.fragment.onConfirmed(this.holder);
    }
}
