/*
 * Builds the air-control presenter from an AirControlModule and an AppComponent and injects it
 * into AirControlFragment. The builder must receive both dependencies before build. After that,
 * inject constructs a new presenter on every call. It takes the feed id, UUID and view from the
 * module, and two API services plus the session manager from the app component. It then runs
 * listener setup on the presenter and stores it in the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import app.aircontrol.presenter.AirControlComponent;
import app.aircontrol.presenter.AirControlPresenter;
import app.aircontrol.presenter.AirControlPresenterFactory;
import app.aircontrol.presenter.AirControlPresenterMembersInjector;
import app.di.AppComponent;

import dagger.internal.Preconditions;

// <editor-fold defaultstate="collapsed" desc="Dagger生成">
public final class DaggerAirControlComponent implements AirControlComponent {

	private AirControlModule airControlModule;
	private AppComponent appComponent;

	private DaggerAirControlComponent(AirControlComponentBuilder builder) {
		initialize(builder);
	}

	public static AirControlComponentBuilder builder() {
		return new AirControlComponentBuilder();
	}


	private void initialize(final AirControlComponentBuilder builder) {
		//赋值
		this.airControlModule = AirControlComponentBuilder.getAirControlModule(builder);
		this.appComponent = AirControlComponentBuilder.getAppComponent(builder);
	}

	@Override
	public void inject(AirControlFragment airControlFragment) {
		injectFragment(airControlFragment);
	}

	/**
	 * Nothing is cached, so each inject call yields a separate presenter; every app component
	 * getter is null-checked and throws NullPointerException when it returns null.
	 */
	private AirControlPresenter providePresenter() {
		return checkPresenter(AirControlPresenterFactory
				.newInstance(airControlModule.provideFeedId(),
						DeviceUuidFactory.provideUuid(airControlModule),
						Preconditions
								.checkNotNull(appComponent.getRxFromCachedApiService(),
										"Cannot return null from a non-@Nullable component method"),
						Preconditions
								.checkNotNull(appComponent.getRxGsonCachedApiService(),
										"Cannot return null from a non-@Nullable component method"),
						Preconditions
								.checkNotNull(appComponent.getSessionManager(),
										"Cannot return null from a non-@Nullable component method"),
						AirControlViewFactory.provideView(airControlModule))
		);
	}

	/**
	 * injectSetupListeners runs after construction and before the presenter reaches the fragment,
	 * so that setup has already happened by the time the fragment holds it.
	 */
	private AirControlPresenter checkPresenter(AirControlPresenter airControlPresenter) {
		AirControlPresenterMembersInjector.injectSetupListeners(airControlPresenter);
		return airControlPresenter;
	}

	private AirControlFragment injectFragment(AirControlFragment airControlFragment) {
		AirControlFragmentMembersInjector
				.injectPresenter(airControlFragment, providePresenter());
		return airControlFragment;
	}

	public static final class AirControlComponentBuilder {
		private AirControlModule airControlModule;
		private AppComponent appComponent;

		static AirControlModule getAirControlModule(AirControlComponentBuilder builder) {
			return builder.airControlModule;
		}

		static AppComponent getAppComponent(AirControlComponentBuilder builder) {
			return builder.appComponent;
		}

		private AirControlComponentBuilder() {
		}

		public AirControlComponentBuilder setAirControlModule(AirControlModule airControlModule) {
			// Rejects null at once with a NullPointerException, while a module that was never set
			// is only caught in build.
			this.airControlModule = Preconditions.checkNotNull(airControlModule);
			return this;
		}

		public AirControlComponentBuilder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public AirControlComponent build() {
			// Both checks run before construction so initialize never copies a null dependency; a
			// missing one throws IllegalStateException naming its class.
			if (airControlModule == null) {
				throw new IllegalStateException(AirControlModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerAirControlComponent(this);
		}
	}
}
