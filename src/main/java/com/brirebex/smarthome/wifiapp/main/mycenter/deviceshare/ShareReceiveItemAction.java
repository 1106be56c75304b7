/*
 * Four-argument Rx callback for list item clicks that passes the parent, the view, the device info
 * and the position to the fragment's onItemClick.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class ShareReceiveItemAction implements Action4 {
    private final ShareReceiveFragment fragment;

    private ShareReceiveItemAction(ShareReceiveFragment shareReceiveFragment) {
        this.fragment = shareReceiveFragment;
    }

    public static Action4 create(ShareReceiveFragment shareReceiveFragment) {
        return new ShareReceiveItemAction(shareReceiveFragment);
    }

    @Override
    public void call(Object parent, Object view, Object info, Object position) {
        // The arguments must arrive in this order: parent ViewGroup, item View, DeviceUUIDInfo,
        // then Integer position; otherwise the casts throw ClassCastException.
        this.fragment.onItemClick((ViewGroup) parent, (View) view, (DeviceUUIDInfo) info, (Integer) position);
    }
}
