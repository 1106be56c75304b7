/*
 * Wraps the module's provideDeviceId as a factory. A null id throws a NullPointerException, and
 * the id is read fresh on each get call.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class LongProvideFactory implements Factory {
    private final Switches2PresenterModule module;

    public LongProvideFactory(Switches2PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Long> create(Switches2PresenterModule module) {
        return new LongProvideFactory(module);
    }

    public Long provide() {
        Long result = module.provideDeviceId();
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
