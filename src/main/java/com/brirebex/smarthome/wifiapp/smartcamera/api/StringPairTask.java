/*
 * `Callable` holding two strings. When called, it returns `DeviceCacheManager.addDevice(first,
 * second)`, and exceptions from that call propagate to the caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.concurrent.Callable;

final class StringPairTask implements Callable {

    private final String first;
    private final String second;

    private StringPairTask(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Arguments are stored in the given order and passed to `addDevice` in that same order.
     */
    public static Callable of(String first, String second) {
        return new StringPairTask(first, second);
    }

    @Override
    public Object call() throws Exception {
        // Each invocation repeats the call; nothing here guards against running it twice.
        return DeviceCacheManager.addDevice(first, second);
    }
}
