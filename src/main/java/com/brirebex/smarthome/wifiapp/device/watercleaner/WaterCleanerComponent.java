/*
 * Wires a water cleaner fragment to its presenter. A Builder collects a WaterCleanerModule and an
 * AppComponent, and build rejects either one if it is missing. Each injectMembers call on the
 * result builds a fresh presenter from the module's feed id, uuid and view plus three services
 * from the AppComponent. It then runs WaterCleanerPresenterMembersInjector on that presenter and
 * stores it in the fragment's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.watercleaner;

import app.di.AppComponent;
import dagger.internal.Preconditions;

import purifier.WaterCleanerInjector;
import purifier.WaterCleanerPresenter;
import purifier.WaterCleanerPresenterFactory;
import purifier.WaterCleanerPresenterMembersInjector;

public final class WaterCleanerComponent implements WaterCleanerInjector {

    private AppComponent base;

    private WaterCleanerModule basePresenterModule;

    private WaterCleanerComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Copies both references from the builder without further checks, because build has already
     * confirmed that neither is null.
     */
    private void initialize(final Builder builder) {
        this.basePresenterModule = builder.basePresenterModule;
        this.base = builder.baseAppComponent;
    }

    @Override
    public void injectMembers(WaterCleanerFragment mainFragment) {
        injectWaterCleanerFragment(mainFragment);
    }

    /**
     * Returns the same fragment it was given. A new presenter is built on every call, so injecting
     * twice replaces the first presenter with a second one.
     */
    private WaterCleanerFragment injectWaterCleanerFragment(WaterCleanerFragment instance) {
        WaterCleanerFragment_MembersInjector.injectPresenter(instance, getWaterCleanerPresenter());
        return instance;
    }

    /**
     * Arguments are positional: feed id, uuid, the two API services, the session manager, then the
     * view. The uuid and view helpers throw NullPointerException if the module returns null for
     * them.
     */
    private WaterCleanerPresenter getWaterCleanerPresenter() {
        // Each AppComponent service is passed through Preconditions.checkNotNull with a non-null message before it
        // reaches the presenter.
        return checkPresenter(WaterCleanerPresenterFactory.newInstance(
                basePresenterModule.provideFeedId(),
                WaterCleanerModule_ProvideUuidFactory.provideUuid(basePresenterModule),
                Preconditions.checkNotNull(base.getRxFromCachedApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(base.getRxGsonCachedApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(base.getSessionManager(),
                        "Cannot return null from a non-@Nullable component method"),
                WaterCleanerModule_ProvideViewFactory.provideView(basePresenterModule)));
    }

    /**
     * Runs member injection on the new presenter before it is handed to the fragment, so the
     * fragment never receives a half-built presenter.
     */
    private WaterCleanerPresenter checkPresenter(WaterCleanerPresenter instance) {
        WaterCleanerPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private WaterCleanerModule basePresenterModule;

        private AppComponent baseAppComponent;

        private Builder() {
        }

        /**
         * Both setters already reject null, so these checks only fire when a setter was never
         * called. The exception message names the missing class.
         */
        public WaterCleanerInjector build() {
            if (basePresenterModule == null) {
                throw new IllegalStateException(WaterCleanerModule.class.getCanonicalName() + " must be set");
            }
            if (baseAppComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new WaterCleanerComponent(this);
        }

        /**
         * A null module throws at once rather than at build, and a later call overwrites an
         * earlier module. The AppComponent setter below follows the same rule.
         */
        public Builder waterCleanerModule(WaterCleanerModule basePresenterModule) {
            this.basePresenterModule = Preconditions.checkNotNull(basePresenterModule);
            return this;
        }

        public Builder baseAppComponent(AppComponent baseAppComponent) {
            this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
            return this;
        }
    }
}
