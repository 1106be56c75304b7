/*
 * Adapts a two-argument Rx action into a call on one MySceneFragment, handing it a list holder and
 * a DeviceUUIDInfo so the fragment can fill that row.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action2;

final class DeviceUuidAction implements Action2 {
    private final MySceneFragment fragment;

    private DeviceUuidAction(MySceneFragment mySceneFragment) {
        this.fragment = mySceneFragment;
    }

    public static Action2 create(MySceneFragment mySceneFragment) {
        return new DeviceUuidAction(mySceneFragment);
    }

    @Override
    public void call(Object holder, Object info) {
        // Raw casts: an argument of any other type fails here with ClassCastException.
        this.fragment.bindDeviceItem((ViewHolder) holder, (DeviceUUIDInfo) info);
    }
}
