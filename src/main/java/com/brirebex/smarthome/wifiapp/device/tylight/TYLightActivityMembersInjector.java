package com.brirebex.smarthome.wifiapp.device.tylight;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.stream.VelleDexPresenter;

/**
 * Puts a VelleDexPresenter into TYLightActivity.presenter. The static injectProvider lets the
 * component assign one directly without a Provider.
 */
public final class TYLightActivityMembersInjector implements
		MembersInjector<TYLightActivity> {
	private final Provider<VelleDexPresenter> presenterProvider;

	public TYLightActivityMembersInjector(Provider<VelleDexPresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(TYLightActivity instance) {
		// Asks the provider on every injection, so whether instances are shared depends on the
		// provider.
		injectProvider(instance, presenterProvider.get());
	}

	/**
	 * Injects the presenter into the {@link TYLightActivity} instance.
	 */
	public static void injectProvider(TYLightActivity instance, VelleDexPresenter provider) {
		instance.presenter = provider;
	}

}
