/*
 * Raw OnSubscribe that emits one parsed list per subscription, read from the asset at path, with
 * element type as given at creation.
 */
package com.brirebex.smarthome.base.util;

import android.text.TextUtils;

import rx.Observable;
import rx.Subscriber;

final class AssetOnSubscribe implements Observable.OnSubscribe {

    private final String path;
    private final Class type;

    private AssetOnSubscribe(String path, Class type) {
        this.path = path;
        this.type = type;
    }

    public static Observable.OnSubscribe create(String path, Class type) {
        return new AssetOnSubscribe(path, type);
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        String json = AssetLoader.readAsset(path);
        // An empty or failed read emits no item and only completes, so the success callback in
        // AssetLoader is not called at all rather than given an empty list.
        if (!TextUtils.isEmpty(json)) {
            subscriber.onNext(JsonUtils.listFromJson(type, json));
        }
        subscriber.onCompleted();
    }
}
