/*
 * Supplies the door lock view held by a DoorLockPresenterModule, fetching it from the module on
 * every get call.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.internal.Factory;

public final class ViewProvider implements Factory<DoorLockFunctions.View2> {
    private final DoorLockPresenterModule module;

    public ViewProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<DoorLockFunctions.View2> create(DoorLockPresenterModule module) {
        return new ViewProvider(module);
    }

    @Override
    public DoorLockFunctions.View2 get() {
        // A module constructed with a null view makes get throw a NullPointerException here. The
        // failure therefore shows up when the view is requested from this provider, not later when
        // it is used.
        DoorLockFunctions.View2 provided = module.getView();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
