/*
 * Wires a sliding-window fragment to its presenter. The Builder needs both a module and an app
 * component before build() creates the component. inject() then constructs a new presenter from
 * the module's feed id, uuid and view plus three services from the app component. It runs the
 * presenter's listener setup and stores the presenter in the fragment. Each inject call creates a
 * fresh presenter.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import contract.ActivityComponent;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class SlidingWindowComponent implements ActivityComponent {
    private SlidingWindowModule slidingWindowModule;
    private AppComponent appComponent;

    /**
     * Builds the presenter in the order construct, then setupListeners. A null service from the
     * app component fails here with a NullPointerException carrying the given message, instead of
     * failing later inside the presenter.
     */
    private SlidingWindowPresenter getSlidingWindowPresenter() {
        return injectPresenter(
                SlidingWindowPresenterFactory.newPresenter(
                        this.slidingWindowModule.provideFeedId(),
                        UuidFactory.provideUuid(this.slidingWindowModule),
                        Preconditions.checkNotNull(
                                this.appComponent.getRxFromCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                this.appComponent.getRxGsonCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                this.appComponent.getSessionManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        SlidingWindowViewFactory.provideView(this.slidingWindowModule)));
    }

    private void initBuilderFields(final Builder builder) {
        this.slidingWindowModule = builder.slidingWindowModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * Assigns a newly built presenter to the fragment's package-private field; the fragment reads
     * that field right after inject returns.
     */
    private SlidingWindowFragment injectFragment(SlidingWindowFragment fragment) {
        SlidingWindowMembersInjector.injectPresenter(fragment, getSlidingWindowPresenter());
        return fragment;
    }

    @Override
    public void inject(SlidingWindowFragment fragment) {
        injectFragment(fragment);
    }

    public static Builder builder() {
        return new Builder();
    }

    private SlidingWindowComponent(Builder builder) {
        initBuilderFields(builder);
    }

    private SlidingWindowPresenter injectPresenter(SlidingWindowPresenter instance) {
        PresenterListenersInjector.injectListeners(instance);
        return instance;
    }

    /** Builder for SlidingWindowComponent. */
    public static final class Builder {
        private SlidingWindowModule slidingWindowModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws IllegalStateException naming the missing part, so both setters must be called
         * before build. The setters already reject null arguments at once.
         */
        public ActivityComponent build() {
            if (slidingWindowModule == null) {
                throw new IllegalStateException(
                        SlidingWindowModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SlidingWindowComponent(this);
        }

        public Builder setModule(SlidingWindowModule module) {
            this.slidingWindowModule = Preconditions.checkNotNull(module);
            return this;
        }
        public Builder setBaseComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }}
}
