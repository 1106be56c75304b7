/*
 * RxJava callback that holds one MeldaDorEntity and, for each emitted Intent, passes that entity
 * together with the Intent to IrcDevListActivity.access$3800.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Action1;

final class DeviceIntentAction implements Action1 {
    private final MeldaDorEntity entity;

    private DeviceIntentAction(MeldaDorEntity entity) {
        this.entity = entity;
    }

    public static Action1 create(MeldaDorEntity entity) {
        return new DeviceIntentAction(entity);
    }

    /**
     * A value that is not an Intent throws ClassCastException here, while null passes the cast.
     */
    @Override public void call(Object intent) {
        IrcDevListActivity.access$3800(entity, (Intent) intent);
    }
}
