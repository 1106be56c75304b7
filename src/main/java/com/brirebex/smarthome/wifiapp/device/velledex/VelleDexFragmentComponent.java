/*
 * Gives the fragment a new presenter, taking the feed id, uuid and view from a view module and the
 * services from the app component. The builder needs both parts, and inject builds the presenter
 * from them. injectSetupListeners runs on the presenter before the fragment receives it.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.velledex.VelleDexFragmentInjector;

/**
 * Creates a VelleDexPresenter from the view module and the app component, and puts it into the
 * fragment.
 */
public final class VelleDexFragmentComponent implements VelleDexFragmentInjector {
    private VelleDexViewModule viewModule;
    private AppComponent appComponent;

    private VelleDexFragmentComponent(Builder builder) {
        initialize(builder);
    }

    private VelleDexPresenter getVelleDexPresenter() {
        // The app component's services are checked for null and passed between the module's uuid
        // and view, matching newInstance's parameter order.
        return injectVelleDexPresenter(VelleDexPresenter_Factory.newInstance(viewModule.provideFeedId(),
                VelleDexViewModule_ProvideUuidFactory.provideUuid(viewModule),
                Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                VelleDexViewModule_ProvideViewFactory.provideView(viewModule)));
    }

    private void initialize(Builder builder) {
        viewModule = builder.viewModule;
        appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private VelleDexFragment injectVelleDexFragment(VelleDexFragment fragment) {
        VelleDexFragment_MembersInjector.injectPresenter(fragment, getVelleDexPresenter());
        return fragment;
    }

    private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter presenter) {
        VelleDexPresenter_MembersInjector.injectSetupListeners(presenter);
        return presenter;
    }

    @Override
    public void inject(VelleDexFragment fragment) {
        // Each call creates and stores a fresh presenter, replacing any presenter the fragment
        // already held.
        injectVelleDexFragment(fragment);
    }

    public static final class Builder {
        private VelleDexViewModule viewModule;
        private AppComponent appComponent;

        /**
         * Throws an IllegalStateException naming whichever of the view module or app component was
         * never set, checking the view module first.
         */
        public VelleDexFragmentInjector build() {
            if (viewModule == null) {
                throw new IllegalStateException(VelleDexViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new VelleDexFragmentComponent(this);
        }

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with a NullPointerException, so a builder can only hold
            // non-null values.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder viewModule(VelleDexViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }
    }
}
