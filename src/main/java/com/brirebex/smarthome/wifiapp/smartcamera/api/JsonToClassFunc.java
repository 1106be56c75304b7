package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func1;

/**
 * Turns each upstream element into the stored type through OblatixApiClient.parseJson; any other
 * element type fails the cast.
 */
final class JsonToClassFunc implements Func1 {
    private final Class type;

    private JsonToClassFunc(Class type) {
        this.type = type;
    }

    public static Func1 create(Class type) {
        return new JsonToClassFunc(type);
    }

    @Override
    public Object call(Object jsonElement) {
        return OblatixApiClient.parseAs(this.type, (com.google.gson.JsonObject) jsonElement);
    }
}
