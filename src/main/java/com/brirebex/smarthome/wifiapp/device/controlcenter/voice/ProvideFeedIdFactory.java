/*
 * Supplies the feed id held by a VoicePresenterModule as a Long, and never hands out null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Factory;

public final class ProvideFeedIdFactory implements Factory {
    private final VoicePresenterModule module;

    public ProvideFeedIdFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Long> create(VoicePresenterModule module) {
        return new ProvideFeedIdFactory(module);
    }

    /**
     * Asks the module again on every call instead of caching, and throws NullPointerException when
     * the module returns null.
     */
    public Long get() {
        Long feedId = module.getFeedId();
        if (feedId == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return feedId;
    }
}
