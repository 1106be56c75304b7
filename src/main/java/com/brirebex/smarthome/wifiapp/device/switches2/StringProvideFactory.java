/*
 * Wraps the module's provideDeviceName as a factory. A null name throws a NullPointerException,
 * while an empty string passes through unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.internal.Factory;

public final class StringProvideFactory implements Factory {
    private final Switches2PresenterModule module;

    public StringProvideFactory(Switches2PresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(Switches2PresenterModule module) {
        return new StringProvideFactory(module);
    }

    public String provide() {
        String result = module.provideDeviceName();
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
