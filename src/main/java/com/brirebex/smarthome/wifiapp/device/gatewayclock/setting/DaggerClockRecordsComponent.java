/*
 * Builds a ClockRecordsPresenter for each fragment it injects and stores it in the fragment's
 * field. The Builder must receive both a ClockRecordsModule and an AppComponent, or build throws
 * IllegalStateException. On each inject, getPresenter creates a new presenter from the module's
 * feed id, UUID and view and three services from the AppComponent. It then runs
 * ClockRecordsPresenterMembersInjector on that presenter and hands it to
 * ClockRecordsFragment_MembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import dagger.internal.Preconditions;

import devicecontrol3.ClockRecordsPresenter;
import devicecontrol3.ClockRecordsPresenterFactory;
import devicecontrol3.ClockRecordsPresenterMembersInjector;

import app.di.AppComponent;

public final class DaggerClockRecordsComponent implements ClockRecordsComponent {
    private ClockRecordsModule module;

    private AppComponent appComponent;

    private DaggerClockRecordsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.module = Builder.getModule(builder);
        this.appComponent = Builder.getAppComponent(builder);
    }

    @Override
    public void inject(ClockRecordsFragment fragment) {
        // A new presenter is built on every call, so injecting the same fragment twice gives it a
        // different instance.
        injectFragment(fragment);
    }

    private ClockRecordsFragment injectFragment(ClockRecordsFragment instance) {
        ClockRecordsFragment_MembersInjector.injectPresenter(instance, getPresenter());
        return instance;
    }

    private ClockRecordsPresenter getPresenter() {
        // If any of the three AppComponent getters returns null, this fails with
        // NullPointerException. The feed id is a primitive and needs no check.
        return injectPresenter(ClockRecordsPresenterFactory.newInstance(module.provideFeedId(), ClockRecordsModule_ProvideUUIDFactory.provideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), ClockRecordsModule_ProvideViewFactory.provideView(module)));
    }

    private ClockRecordsPresenter injectPresenter(ClockRecordsPresenter instance) {
        ClockRecordsPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static final class Builder {
        private ClockRecordsModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public ClockRecordsComponent build() {
            // The setters already reject null arguments, so this check catches a setter that was
            // never called.
            if (module == null) {
                throw new IllegalStateException(ClockRecordsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerClockRecordsComponent(this);
        }

        public Builder module(ClockRecordsModule module) {
            // Passing null here throws NullPointerException at once instead of waiting for build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        static ClockRecordsModule getModule(Builder builder) {
            return builder.module;
        }

        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }
    }
}
