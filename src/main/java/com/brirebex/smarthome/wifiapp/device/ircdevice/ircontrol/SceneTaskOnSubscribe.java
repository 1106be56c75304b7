/*
 * An OnSubscribe that, on each subscription, calls IrButtonBadger.runSceneTask with the stored
 * scene key and task id. It passes the subscriber along so the badger can end the stream with
 * onCompleted or onError. Every new subscription replays the scene again.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.Observable;
import rx.Subscriber;

final class SceneTaskOnSubscribe implements Observable.OnSubscribe {

    private final IrButtonBadger irButtonBadger;
    private final String sceneStoreKey;
    private final String sceneTaskId;

    private SceneTaskOnSubscribe(IrButtonBadger irButtonBadger, String sceneStoreKey, String sceneTaskId) {
        this.irButtonBadger = irButtonBadger;
        this.sceneStoreKey = sceneStoreKey;
        this.sceneTaskId = sceneTaskId;
    }

    public static Observable.OnSubscribe create(IrButtonBadger irButtonBadger, String sceneStoreKey, String sceneTaskId) {
        return new SceneTaskOnSubscribe(irButtonBadger, sceneStoreKey, sceneTaskId);
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber)o;
        irButtonBadger.runSceneTask(sceneStoreKey,sceneTaskId,subscriber);
    }
}
