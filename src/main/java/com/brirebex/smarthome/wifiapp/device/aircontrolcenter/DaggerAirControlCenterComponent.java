/*
 * Builds the AirControlPresenter for an AirControlCenterFragment and stores it in the fragment.
 * The Builder needs an AirControlCenterModule and an AppComponent before build succeeds.
 * bindFragment creates a new presenter on each call from two sources: the module's feedId, uuid
 * and view, and the AppComponent's two cached API services and session manager. The presenter's
 * listener setup runs, and then the presenter is assigned to the fragment. Nothing is cached
 * between calls.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import aircontrol.presenter.AirControlFragmentBinder;
import aircontrol.presenter.AirControlPresenter;
import aircontrol.presenter.AirControlPresenterFactory;
import aircontrol.presenter.AirControlPresenterMembersInjector;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerAirControlCenterComponent implements AirControlFragmentBinder {
    /**
     * Supplies feedId, uuid and the view that the presenter reports to.
     */
    private AirControlCenterModule airControlCenterModule;

    private AppComponent appComponent;

    private DaggerAirControlCenterComponent(DaggerAirControlCenterComponent.Builder builder) {
        initialize(builder);
    }

    public static DaggerAirControlCenterComponent.Builder builder() {
        return new DaggerAirControlCenterComponent.Builder();
    }

    private void initialize(final DaggerAirControlCenterComponent.Builder builder) {
        this.airControlCenterModule = builder.airControlCenterModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * Argument order is feedId, uuid, from-cached service, gson-cached service, session manager,
     * view. Each argument except the primitive feedId is null-checked, and a null throws
     * NullPointerException before the presenter exists.
     */
    private AirControlPresenter createPresenter() {
        return injectPresenterResult(
                AirControlPresenterFactory.create(
                        airControlCenterModule.provideFeedId(),
                        AirControlCenterModule_ProvideUuidFactory.provideUuid(airControlCenterModule),
                        Preconditions.checkNotNull(
                                appComponent.getRxFromCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getRxGsonCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getSessionManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        AirControlCenterModule_ProvideViewFactory.provideView(airControlCenterModule)));
    }

    private AirControlCenterFragment injectFragment(AirControlCenterFragment instance) {
        // The presenter is fully created and set up before the fragment can see it.
        AirControlCenterFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * injectSetupListeners runs after construction, so setup sees a complete presenter.
     */
    private AirControlPresenter injectPresenterResult(AirControlPresenter instance) {
        AirControlPresenterMembersInjector.injectSetupListeners(instance);
        return instance;
    }

    @Override
    public void bindFragment(AirControlCenterFragment instance) {
        injectFragment(instance);
    }

    public static final class Builder {
        private AirControlCenterModule airControlCenterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when either dependency was never given. The setters already
         * reject null with NullPointerException, so only an omitted setter call reaches these
         * checks.
         */
        public AirControlFragmentBinder build() {
            if (airControlCenterModule == null) {
                throw new IllegalStateException(AirControlCenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAirControlCenterComponent(this);
        }

        public DaggerAirControlCenterComponent.Builder airControlCenterModule (AirControlCenterModule airControlCenterModule) {
            this.airControlCenterModule = Preconditions.checkNotNull(airControlCenterModule);
            return this;
        }

        public DaggerAirControlCenterComponent.Builder appComponent (AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
