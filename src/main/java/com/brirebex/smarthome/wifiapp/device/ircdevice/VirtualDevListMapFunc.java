package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;

import rx.functions.Func1;

final class VirtualDevListMapFunc implements Func1 {
    /**
     * Keeps no state, so one instance is shared by every stream that uses it.
     */
    private static final VirtualDevListMapFunc INSTANCE = new VirtualDevListMapFunc();

    private VirtualDevListMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Emits whatever cacheVirtualDevices returns for the GetVirtualDevListResponse it is
        // given.
        return IrcDevPresenter.cacheVirtualDevices((GetVirtualDevListResponse) o);
    }
}
