package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.Intent;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;


import rx.functions.Action1;

/**
 * Binds one MeldaDorEntity, so each emitted Intent is handled against that entity by the static
 * lambda$onActivityResult$2.
 */
final class InfraredIntentActionB implements Action1 {
    private final MeldaDorEntity entity;

    private InfraredIntentActionB(MeldaDorEntity meldaDorEntity) {
        this.entity = meldaDorEntity;
    }

    public static Action1 create(MeldaDorEntity meldaDorEntity) {
        return new InfraredIntentActionB(meldaDorEntity);
    }

    @Override
    public void call(Object obj) {
        InfraredSceneConfFragment.putVirtualDeviceExtras(this.entity, (Intent) obj);
    }
}
