/*
 * Wraps the module's provideView as a factory, and a null view throws a NullPointerException
 * instead of being returned. The view is fetched again on every get call.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class DeviceProvideFactory implements Factory {
    private final Switches2PresenterModule module;

    public DeviceProvideFactory(Switches2PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Switches2Contract.View2> create(Switches2PresenterModule module) {
        return new DeviceProvideFactory(module);
    }

    public Switches2Contract.View2 provide() {
        Switches2Contract.View2 result = module.provideView();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    @Override
    public Object get() {
        return provide();
    }
}
