/*
 * `Action1` that hands each emitted `List` to `manager.putDevices`, together with the name fixed
 * at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1<List>
 */
final class ListConsumer implements Action1 {

    private final DeviceCacheManager manager;
    private final String name;

    private ListConsumer(DeviceCacheManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    /**
     * Each call builds a new consumer bound to one manager and name, so different names need
     * separate instances.
     */
    public static Action1 of(DeviceCacheManager manager, String name) {
        return new ListConsumer(manager, name);
    }

    @Override
    public void call(Object o) {
        // The raw `List` is passed on without copying here.
        manager.putDevices(name, (List) o);
    }
}
