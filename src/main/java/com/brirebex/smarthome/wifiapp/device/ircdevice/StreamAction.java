/*
 * Stateless singleton Action1 that casts each emitted value to GetDeviceStreamResponse and
 * forwards it to IrcDevListActivity.access$3700; a value of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;


import rx.functions.Action1;

final class StreamAction implements Action1 {
    private static final StreamAction INSTANCE = new StreamAction();

    private StreamAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        IrcDevListActivity.access$3700((GetDeviceStreamResponse)object);
    }
}
