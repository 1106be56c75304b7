/*
 * `Func0` that defers `manager.addPreset(name, page, size)` until `call()` runs. Its arguments are
 * fixed when `of()` builds it, and each call repeats the query with those same values.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func0;

final class CountQuery implements Func0 {

    private final DeviceCacheManager manager;
    private final String name;
    private final int page;
    private final int size;

    private CountQuery(DeviceCacheManager manager, String name, int page, int size) {
        this.manager = manager;
        this.name = name;
        this.page = page;
        this.size = size;
    }

    /**
     * Page and size are stored unchecked; negative or zero values reach `addPreset` unchanged.
     */
    public static Func0 of(DeviceCacheManager manager, String name, int page, int size) {
        return new CountQuery(manager, name, page, size);
    }

    @Override
    public Object call() {
        // Invoked fresh on every `call()`; results are not cached here.
        return manager.addPreset(name, page, size);
    }
}
