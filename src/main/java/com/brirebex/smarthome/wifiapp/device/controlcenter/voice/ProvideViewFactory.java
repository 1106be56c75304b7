/*
 * Supplies the VoiceContract.View2 held by a VoicePresenterModule, and never hands out null.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import dagger.internal.Factory;

public final class ProvideViewFactory implements Factory {
    private final VoicePresenterModule module;

    public ProvideViewFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<VoiceContract.View2> create(
            VoicePresenterModule module) {
        return new ProvideViewFactory(module);
    }

    /**
     * Reads the module on every call without caching; a null view throws NullPointerException
     * here, so presenter construction fails before it starts.
     */
    public VoiceContract.View2 get() {
        VoiceContract.View2 view = module.getView();
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }
}
