package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.velledex.VelleDexPlayActivityInjector;
import player.MusicPadPlayPresenter;
import player.MusicPadPlayPresenter_Factory;
import player.MusicPadPlayPresenter_MembersInjector;

/**
 * Creates a MusicPadPlayPresenter from the presenter module and the app component, and puts it
 * into the activity.
 */
public final class VelleDexActivityComponent implements VelleDexPlayActivityInjector {
    private VelleDexPresenterModule presenterModule;
    private AppComponent appComponent;

    private VelleDexActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each inject call builds a new presenter. A null from the app component fails at once with
     * the message shown.
     */
    private MusicPadPlayPresenter getVelleDexPlayPresenter() {
        return injectVelleDexPlayPresenter(MusicPadPlayPresenter_Factory.newInstance(presenterModule.provideFeedId(),
                VelleDexPresenterModule_ProvideUuidFactory.proxyProvideUuid(presenterModule),
                Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.accountHelper(), "Cannot return null from a non-@Nullable component method"),
                VelleDexPresenterModule_ProvideViewFactory.proxyProvideView(presenterModule)));
    }

    private void initialize(Builder builder) {
        presenterModule = builder.presenterModule;
        appComponent = builder.appComponent;
    }

    private VelleDexPlayActivity injectVelleDexPlayActivity(VelleDexPlayActivity activity) {
        VelleDexPlayActivity_MembersInjector.injectPresenter(activity, getVelleDexPlayPresenter());
        return activity;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setup injection runs after the constructor, on the finished instance.
     */
    private MusicPadPlayPresenter injectVelleDexPlayPresenter(MusicPadPlayPresenter presenter) {
        MusicPadPlayPresenter_MembersInjector.injectSetup(presenter);
        return presenter;
    }

    @Override
    public void inject(VelleDexPlayActivity activity) {
        injectVelleDexPlayActivity(activity);
    }

    public static final class Builder {
        private VelleDexPresenterModule presenterModule;
        private AppComponent appComponent;

        /**
         * Both modules are required, and a missing one throws IllegalStateException naming its
         * class.
         */
        public VelleDexPlayActivityInjector build() {
            if (presenterModule == null) {
                throw new IllegalStateException(VelleDexPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new VelleDexActivityComponent(this);
        }

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Null is rejected here, when set, rather than later at build time.
         */
        public Builder presenterModule(VelleDexPresenterModule velleDexModule) {
            this.presenterModule = Preconditions.checkNotNull(velleDexModule);
            return this;
        }
    }
}
