package com.brirebex.smarthome.wifiapp.device.velledex;

import musicview.MusicPadView;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class VelleDexPresenterModule_ProvideViewFactory
        implements ScopedProvider<MusicPadView> {

    /**
     * Static provider: the module must hold a non-null view, because a null one fails the check
     * with the given message.
     */
    public static MusicPadView provideView(VelleDexPresenterModule module) {
        return Preconditions.checkNotNull(
                module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
