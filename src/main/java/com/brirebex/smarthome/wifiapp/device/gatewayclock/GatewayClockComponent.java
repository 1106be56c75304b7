package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import dagger.internal.Preconditions;

import devicecontrol2.ChannelPresenterFactory;
import devicecontrol2.ChannelPresenterInjector;
import devicecontrol2.ChannelSettingsPresenter;
import devicecontrol2.GatewayClockInjector;

import app.di.AppComponent;

/**
 * Builds a ChannelSettingsPresenter from the module and the app component and assigns it to
 * GatewayClockActivity.
 */
public final class GatewayClockComponent implements GatewayClockInjector {

    private GatewayClockModule module;

    private AppComponent appComponent;

    private GatewayClockComponent(GatewayClockComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Makes a new presenter on each call. The three app services must be non-null, or checkNotNull
     * throws.
     */
    private ChannelSettingsPresenter buildActivityInjector() {
        return checkInjector(
                          ChannelPresenterFactory.create(
                          module.provideFeedId(), 
                          ProvideUuidFactory.provideUuid(module), 
                          Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
                          Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), 
                          Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), 
                          ProvideViewFactory.provideView(module)));
    }

    private void initialize(final GatewayClockComponentBuilder builder) {

        this.module = GatewayClockComponentBuilder.moduleOf(builder);
        this.appComponent = GatewayClockComponentBuilder.appComponentOf(builder);
    }

    private GatewayClockActivity injectActivity(GatewayClockActivity instance) {
        GatewayClockActivityInjector.injectPresenter(instance, buildActivityInjector());
        return instance;
    }

    public static GatewayClockComponentBuilder builder() {
        return new GatewayClockComponentBuilder();
    }

    /**
     * Runs ChannelPresenterInjector on the new presenter before the activity receives it.
     */
    private ChannelSettingsPresenter checkInjector(ChannelSettingsPresenter instance) {
        ChannelPresenterInjector.inject(instance);
        return instance;
    }

    public static final class GatewayClockComponentBuilder {
        private GatewayClockModule module;

        private AppComponent appComponent;

        private GatewayClockComponentBuilder() {
        }

        /**
         * Both the module and appComponent are required. A missing one throws
         * IllegalStateException naming its class.
         */
        public GatewayClockInjector build() {
            if (module == null) {
                throw new IllegalStateException(GatewayClockModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new GatewayClockComponent(this);
        }

        public GatewayClockComponentBuilder appComponent(AppComponent appComponent) {
            // Null is rejected here, when the value is set.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public GatewayClockComponentBuilder module(GatewayClockModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        static GatewayClockModule moduleOf(GatewayClockComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent appComponentOf(GatewayClockComponentBuilder builder) {
            return builder.appComponent;
        }
    }

    @Override
    public void inject(GatewayClockActivity activity) {
        injectActivity(activity);
    }

}
