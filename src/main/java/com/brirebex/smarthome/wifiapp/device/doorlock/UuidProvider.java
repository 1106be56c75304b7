/*
 * Supplies the device uuid from a DoorLockPresenterModule, reading it again from the module on
 * each get call.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class UuidProvider implements Factory<String> {
    private final DoorLockPresenterModule module;

    public UuidProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(DoorLockPresenterModule module) {
        return new UuidProvider(module);
    }

    @Override
    public String get() {
        // Unlike the feed id, the uuid is a reference, so a module built with a null uuid makes
        // get throw a NullPointerException instead of returning null to the caller.
        String provided = module.getUuid();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
