/*
 * Wires a RollerShuttersActivity to a fresh RollerShuttersPresenter. The Builder collects a
 * RollerShuttersModule and an AppComponent, build refuses to run until both are set, and the
 * constructor copies them into fields. injectMembers then builds the presenter from the module's
 * feed id, UUID and view plus three services from the app component, runs
 * RollerShuttersMembersInjector2 on it, and only then stores it in the activity's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import shutter.RollerShuttersComponent;

public final class DaggerRollerShuttersComponent implements RollerShuttersComponent {
    /**
     * Both fields are set once by initialize and are non-null, because the Builder checks each
     * before construction.
     */
    private RollerShuttersModule rollerShuttersModule;

    private AppComponent appComponent;

    private DaggerRollerShuttersComponent(Builder builder) {
        initialize(builder);
    }

    private RollerShuttersPresenter getRollerShuttersPresenter() {
        // The presenter is not cached: a new one is made on each call. The three app services go
        // through Preconditions.checkNotNull together with the component-method message.
        return injectRollerShuttersPresenter(
                RollerShuttersPresenterFactory.newPresenter(
                        rollerShuttersModule.provideFeedId(),
                        RollerShuttersUuidFactory.provideUuid(rollerShuttersModule),
                        Preconditions.checkNotNull(
                                appComponent.getRxFromCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getRxGsonCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getSessionManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        RollerShuttersViewFactory.provideView(rollerShuttersModule)));
    }

    /**
     * Copies the Builder's values; build has already rejected a missing module or app component.
     */
    private void initialize(Builder builder) {
        this.rollerShuttersModule = builder.rollerShuttersModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call makes a new presenter, so calling it twice on the same activity replaces the
     * earlier presenter.
     */
    @Override
    public void injectMembers(RollerShuttersActivity activity) {
        injectRollerShuttersActivity(activity);
    }

    /**
     * The presenter is fully prepared by getRollerShuttersPresenter, including its own member
     * injection, before the activity's field is set.
     */
    private RollerShuttersActivity injectRollerShuttersActivity(RollerShuttersActivity instance) {
        RollerShuttersMembersInjector.injectPresenter(instance, getRollerShuttersPresenter());
        return instance;
    }

    private RollerShuttersPresenter injectRollerShuttersPresenter(RollerShuttersPresenter instance) {
        RollerShuttersMembersInjector2.injectMembers(instance);
        return instance;
    }

    public static final class Builder {
        private RollerShuttersModule rollerShuttersModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws IllegalStateException naming the missing class when either dependency was never
         * set, so a built component always has both.
         */
        public RollerShuttersComponent build() {
            if (rollerShuttersModule == null) {
                throw new IllegalStateException(
                        RollerShuttersModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRollerShuttersComponent(this);
        }

        /**
         * A null module fails here with NullPointerException rather than at build; a later call
         * overwrites an earlier value.
         */
        public Builder rollerShuttersModule(RollerShuttersModule rollerShuttersModule) {
            this.rollerShuttersModule = Preconditions.checkNotNull(rollerShuttersModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
