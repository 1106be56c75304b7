/*
 * Wires a WasherActivity to a newly built WasherPresenter. A Builder must receive both a
 * WasherModule and an AppComponent before build succeeds. Each inject then takes the feed id, uuid
 * and view from the module and the two API services and session manager from the AppComponent. It
 * constructs the presenter, runs its listener setup and stores it in the activity.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class WasherComponentImpl implements WasherComponent {

    private AppComponent apiComponent;
    private WasherModule module;


    /**
     * Each call builds a new presenter; nothing is kept between calls.
     */
    @Override public void inject(WasherActivity washerActivity) {
        injectWasherActivity(washerActivity);
    }

    private WasherPresenter getWasherPresenter() {
        // Arguments follow the constructor order: feed id, uuid, from-cached service, gson-cached
        // service, session manager, view. A null from the AppComponent or the module raises
        // NullPointerException before the presenter exists.
        return injectWasherPresenter(WasherPresenterFactory.newWasherPresenter(module.provideFeedId(),
                FeedUuidFactory.providesUuid(module),
                Preconditions.checkNotNull(apiComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(apiComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(apiComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                ViewFactory.providesView(module)));

    }

    private WasherActivity injectWasherActivity(WasherActivity instance) {
        // The presenter has had its listeners set up before the activity receives it.
        WasherActivityMembersInjector.injectPresenter(instance, getWasherPresenter());
        return instance;
    }

    private WasherPresenter injectWasherPresenter(WasherPresenter instance) {
        WasherPresenterMembersInjector.injectListeners(instance);
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    private WasherComponentImpl(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.apiComponent = builder.apiComponent;
    }

    public static final class Builder {
        private AppComponent apiComponent;
        private WasherModule module;

        private Builder() {
        }

        public WasherComponent build() {
            // A missing part fails here with IllegalStateException naming its class, instead of
            // surfacing later as a null during inject.
            if (module == null) {
                throw new IllegalStateException(WasherModule.class.getCanonicalName() + " must be set");
            }
            if (apiComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new WasherComponentImpl(this);
        }

        public Builder module(WasherModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder apiComponent(AppComponent component) {
            this.apiComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
