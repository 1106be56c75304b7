/*
 * Supplies the feed id from a DoorLockPresenterModule as a boxed Long, reading the module again on
 * every get call.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class FeedIdProvider implements Factory<Long> {
    private final DoorLockPresenterModule module;

    public FeedIdProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Long> create(DoorLockPresenterModule module) {
        return new FeedIdProvider(module);
    }

    @Override
    public Long get() {
        // getFeedId returns a primitive long, so autoboxing always yields a non-null Long and the
        // null check below can never throw.
        Long provided = module.getFeedId();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
