/*
 * Rx callback that receives an Intent and passes it, together with the MeldaDorEntity captured at
 * creation, to the static IrcDevListActivity.startControlIntent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import rx.functions.Action1;

final class IntentStartAction implements Action1 {
    /**
     * Bound per item, so each emitted Intent is paired with the entity it was built for.
     */
    private final MeldaDorEntity entity;

    private IntentStartAction(MeldaDorEntity entity) {
        this.entity = entity;
    }

    public static Action1 create(MeldaDorEntity entity) {
        return new IntentStartAction(entity);
    }

    @Override
    public void call(Object intent) {
        IrcDevListActivity.startControlIntent(entity, (Intent) intent);
    }
}
