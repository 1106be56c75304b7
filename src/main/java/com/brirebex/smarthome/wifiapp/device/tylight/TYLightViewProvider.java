package com.brirebex.smarthome.wifiapp.device.tylight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.stream.LightControlView;

public final class TYLightViewProvider implements Factory<LightControlView> {

    private final TYLightPresenter presenter;

    public TYLightViewProvider(TYLightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LightControlView get() {
        return provideView(presenter);
    }

    /**
     * Throws if the presenter has no view, so a VelleDexPresenter is never built with a null view.
     * It is static so the component can call it without a provider instance.
     */
    public static LightControlView provideView(TYLightPresenter presenter) {
        return Preconditions.checkNotNull(presenter.requireView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
