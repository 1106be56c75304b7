/*
 * Supplies the uuid held by a VoicePresenterModule as a String, and never hands out null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Factory;

public final class ProvideUuidFactory implements Factory {
    private final VoicePresenterModule module;

    public ProvideUuidFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<String> create(VoicePresenterModule module) {
        return new ProvideUuidFactory(module);
    }

    /**
     * Reads the module on every call without caching; a null uuid throws NullPointerException
     * rather than reaching the presenter.
     */
    public String get() {
        String uuid = module.getUuid();
        if (uuid == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return uuid;
    }
}
