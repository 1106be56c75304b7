package com.brirebex.smarthome.wifiapp.device.tylight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TYLightUuidProvider implements Factory<String> {

	private final TYLightPresenter presenter;

	public TYLightUuidProvider(TYLightPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public String get() {
		return provideUuid(presenter);
	}

	/**
	 * Rejects a null UUID from the presenter. The component calls this directly when it builds the
	 * VelleDexPresenter.
	 */
	public static String provideUuid(TYLightPresenter presenter) {
		return Preconditions.checkNotNull(presenter.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
