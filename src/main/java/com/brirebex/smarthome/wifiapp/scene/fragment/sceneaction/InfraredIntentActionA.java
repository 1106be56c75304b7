package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;


import rx.functions.Action1;

/**
 * Binds one MeldaDorEntity, so each emitted Intent is handled against that entity by the static
 * lambda$onActivityResult$0.
 */
final class InfraredIntentActionA implements Action1 {
    private final MeldaDorEntity entity;

    private InfraredIntentActionA(MeldaDorEntity meldaDorEntity) {
        this.entity = meldaDorEntity;
    }

    public static Action1 create(MeldaDorEntity meldaDorEntity) {
        return new InfraredIntentActionA(meldaDorEntity);
    }

    @Override
    public void call(Object obj) {
        InfraredSceneConfFragment.putDeviceNameExtra(this.entity, (Intent) obj);
    }
}
