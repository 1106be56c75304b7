/*
 * Wires a SensorHumanFragment to a new SensorHumanPresenter. The Builder collects two things: a
 * SensorHumanModule, which supplies feed id, uuid and view, and an AppComponent, which supplies
 * the two cached API services and the session manager. Each inject call builds a fresh presenter,
 * runs its setupListeners, then stores it in the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class SensorHumanComponent implements ComponentBuilder {

	private SensorHumanModule module;
	private AppComponent appComponent;

	private SensorHumanComponent(Builder builder) {
		this.initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.module = builder.module;
		this.appComponent = builder.appComponent;
	}

	@Override
	public void inject(SensorHumanFragment sensorFragment) {
		injectFragment(sensorFragment);
	}

	/**
	 * Arguments are evaluated left to right, so the first null among uuid, services or view throws
	 * NullPointerException before any presenter exists.
	 */
	private SensorHumanPresenter createPresenter() {
		return injectPresenter(
				PresenterFactory.newPresenter(
						module.provideFeedId(),
						ProvideUuidFactory.provideUuid(module),
						Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
						Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
						Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
						ProvideViewFactory.provideView(module)
				)
		);
	}


	/**
	 * Called on the finished presenter, so setupListeners runs after the constructor and before
	 * the fragment holds the presenter.
	 */
	private SensorHumanPresenter injectPresenter(SensorHumanPresenter instance) {
		PresenterMembersInjector.callSetupListeners(instance);
		return instance;
	}

	private SensorHumanFragment injectFragment(SensorHumanFragment instance) {
		SensorHumanFragment_MembersInjector.injectPresenter(instance, createPresenter());
		return instance;
	}

	public static final class Builder {
		private SensorHumanModule module;
		private AppComponent appComponent;

		/**
		 * Both parts are required; a missing one throws IllegalStateException whose message names
		 * that class, so a builder without setModule fails here rather than at inject.
		 */
		public ComponentBuilder build() {
			if (this.module == null) {
				throw new IllegalStateException(SensorHumanModule.class.getCanonicalName() + " must be set");
			}
			if (this.appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new SensorHumanComponent(this);
		}

		private Builder() {
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public Builder setModule(SensorHumanModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}
	}
}
