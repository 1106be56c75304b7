/*
 * `Callable` holding two strings. When called, it returns `DeviceCacheManager.renameDevice(first,
 * second)`, and any exception it raises propagates to the caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.concurrent.Callable;

final class StringPairQuery implements Callable {

    private final String first;
    private final String second;

    private StringPairQuery(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Order matters: `first` and `second` are passed positionally, so swapping them changes the
     * call.
     */
    public static Callable of(String first, String second) {
        return new StringPairQuery(first, second);
    }

    @Override
    public Object call() throws Exception {
        // Evaluated anew on each `call()`, with no result cached.
        return DeviceCacheManager.renameDevice(first, second);
    }
}
